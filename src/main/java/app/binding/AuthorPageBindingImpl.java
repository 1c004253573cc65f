/*
 * Wraps an inflated author page layout and exposes its coordinator, app bar, toolbar, scroll area,
 * list containers and state view as typed fields. The data binding library collects the views
 * under the root into an eleven-slot array, and the static ID table places views in slots 3 to 10.
 * The private constructor casts each slot into the parent's fields, turns two slots into nested
 * bindings of included layouts, and keeps slot 2 as an inner ConstraintLayout. Nothing is bound to
 * variables, so a rebind only clears the dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AuthorPageBindingImpl extends AuthorActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are not in this table, yet the constructor reads them as the coordinator,
        // the inner layout and the toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ch.welvalia.IdResources.toolbar_layout, 3);
        sViewsWithIds.put(ch.welvalia.IdResources.author_details, 4);
        sViewsWithIds.put(ch.welvalia.IdResources.appbar, 5);
        sViewsWithIds.put(ch.welvalia.IdResources.scroll_view, 6);
        sViewsWithIds.put(ch.welvalia.IdResources.author_publications, 7);
        sViewsWithIds.put(ch.welvalia.IdResources.ui_state_view, 8);
        sViewsWithIds.put(ch.welvalia.IdResources.block_container, 9);
        sViewsWithIds.put(ch.welvalia.IdResources.list_view, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout innerLayout;

    public AuthorPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers slots 0 through 10; the highest is list_view at 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AuthorPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 3 hold the roots of included layouts, and each is wrapped by its own bind
        // call; when a slot is null, null is passed in place of a binding.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , bindings[4] != null ? AuthorInfoBinding.bind((View) bindings[4]) : null
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ScrollView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , bindings[3] != null ? ToolbarButtonBinding.bind((View) bindings[3]) : null
            , (ch.welvalia.ui.view.UiStateView) bindings[8]
            );
        // coordinator and toolbar are parent fields filled from slots 0 and 1 by the super call,
        // so their tags can be cleared only after that call returns.
        this.coordinator.setTag(null);
        this.innerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.innerLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // This runs after every assignment, so the first scheduled rebind finds all fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables exist; any non-zero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no expressions, so clearing the flags is the whole of the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
