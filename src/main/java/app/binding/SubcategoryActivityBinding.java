/*
 * Abstract binding for the subcategory activity layout: app bar, coordinator, content frame,
 * toolbar and a nested ArticleActionsCompactBinding for an included layout. Unlike the list item
 * bindings, inflate takes no parent. It always inflates activity_subcategory detached, which suits
 * a view that is set as the activity's content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ch.welvalia.LayoutResources;

public abstract class SubcategoryActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Nested binding whose fields reach the views inside the included action layout.
     */
    @NonNull
    public final ArticleActionsCompactBinding contentBinding;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Subclasses pass views in this order: app bar, coordinator, content frame, toolbar, then the
     * nested content binding.
     */
    protected SubcategoryActivityBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout contentFrame, @NonNull Toolbar toolbar, @NonNull ArticleActionsCompactBinding contentBinding) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.contentBinding = contentBinding;
    }

    @NonNull
    public static SubcategoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component when none is given.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubcategoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is never attached to
        // another view here.
        return (SubcategoryActivityBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.activity_subcategory, null, false, component);
    }
}
