/*
 * Concrete binding for the main activity layout. mapBindings collects thirteen views, the
 * constructor passes them to ActivityMainBinding in its argument order, and the toolbar and
 * settings menu are wrapped in nested bindings. The settings menu goes through
 * AccountMenuBinding.bind, so a settings menu missing any of its four required children makes
 * construction throw. There are no variables, so a rebind only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import ch.welvalia.IdResources;
import ch.welvalia.ui.activity.main.navigation.MainBottomNavigationView;
import ch.welvalia.ui.view.UiStateView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public class MainActivityBinding extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 3 to 12 are keyed by id. Slots 0 to 2 have no id entry, and the constructor reads them
     * as the UiStateView, the Toolbar and the NavigationView.
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    private long dirtyFlags;

    static {
        android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(IdResources.main_toolbar, 3);
        sparseIntArray.put(IdResources.settings_menu, 4);
        sparseIntArray.put(IdResources.drawer_layout, 5);
        sparseIntArray.put(IdResources.coordinator_layout, 6);
        sparseIntArray.put(IdResources.appbar, 7);
        sparseIntArray.put(IdResources.tab_layout, 8);
        sparseIntArray.put(IdResources.view_pager, 9);
        sparseIntArray.put(IdResources.content_fragment, 10);
        sparseIntArray.put(IdResources.menu_fragment, 11);
        sparseIntArray.put(IdResources.bottom_navigation, 12);
    }

    public MainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indices 0 to 12, the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIdToIndex));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass signature. The app bar comes first from slot 7, and the
        // UiStateView from slot 0 comes near the end. Slot 3 goes through ToolbarBinding.bind and
        // slot 4 through AccountMenuBinding.bind, each only when present; otherwise null is
        // passed.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[7], (MainBottomNavigationView) bindings[12], (FrameLayout) bindings[10], (CoordinatorLayout) bindings[6], (DrawerLayout) bindings[5], (NavigationView) bindings[2], bindings[3] != null ? ToolbarBinding.bind((View) bindings[3]) : null, (FrameLayout) bindings[11], bindings[4] != null ? AccountMenuBinding.bind((View) bindings[4]) : null, (TabLayout) bindings[8], (Toolbar) bindings[1], (UiStateView) bindings[0], (ViewPager2) bindings[9]);
        // Any non-zero value means pending. invalidateAll below replaces it with 1.
        this.dirtyFlags = -1L;
        ((NavigationView) bindings[2]).setTag(null);
        ((Toolbar) bindings[1]).setTag(null);
        ((UiStateView) bindings[0]).setTag(null);
        // Tags on the three id-less views are cleared first, then the root is marked as belonging
        // to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions, executing a rebind only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
