/*
 * Binds a list fragment layout whose root is a UiStateView. The public constructor maps the
 * inflated tree into a nine-slot array. The private one casts the description, divider, header,
 * list and refresh views, wraps the two included layouts at slots 2 and 3 in their own bindings,
 * and passes all of them to the parent binding. No variables or observable fields are bound, so
 * mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.welvalia.IdResources;
import ch.welvalia.ui.view.UiStateView;

public class FragmentListBindingImpl extends BookmarksFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.list_empty_info, 2);
        sViewsWithIds.put(IdResources.no_account_info, 3);
        sViewsWithIds.put(IdResources.swipe_refresh, 4);
        sViewsWithIds.put(IdResources.header, 5);
        sViewsWithIds.put(IdResources.divider, 6);
        sViewsWithIds.put(IdResources.description, 7);
        sViewsWithIds.put(IdResources.list_view, 8);
    }
    private final ConstraintLayout container;

    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public FragmentListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 9 covers indices 0 to 8: slot 0 is the root, 1 the inner container, and 2 to 8
        // are filled from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are wrapped only when present; a missing include leaves that argument null
        // instead of failing.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (View) bindings[6]
            , (TextView) bindings[5]
            , bindings[2] == null ? null : PlainLinearBinding.bind((View) bindings[2])
            , (RecyclerView) bindings[8]
            , bindings[3] == null ? null : SignupPromptBinding.bind((View) bindings[3])
            , (SwipeRefreshLayout) bindings[4]
            , (UiStateView) bindings[0]
        );
        // The ConstraintLayout at slot 1 is kept only here and is not passed to the parent.
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        // uiStateView is the parent's field, filled from slot 0, which is the root; its tag is
        // cleared here and then set to this binding by setRootTag.
        this.uiStateView.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, which executeBindings answers by clearing
        // them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for the initial -1 and for the 1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound, only the pending state is cleared
        synchronized(this) {
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
