/*
 * Binds a list screen whose root is a UiStateView and which holds a LinearLayout container, a
 * FrameLayout with id sticky, a SwipeRefreshLayout and a RecyclerView. The static id table tells
 * mapBindings which array slot each view lands in, and the private constructor casts those slots
 * into the superclass fields. The rest of the class only keeps a dirty flag, since nothing is
 * bound from variables or observed fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.welvalia.R;
import ch.welvalia.ui.view.UiStateView;

public class ListFragmentBinding extends FragmentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    static {
        includedLayouts = null;
        // Each put pairs a view id with its slot in the array that mapBindings returns; slot 0 is
        // absent here because the root is found by its tag.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.contentContainer, 1);
        viewIdIndex.put(R.id.sticky, 2);
        viewIdIndex.put(R.id.swipe_refresh, 3);
        viewIdIndex.put(R.id.list_view, 4);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public ListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the tagged root plus the four ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndex));
    }

    private ListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: slot 4 (list_view) is cast to
        // RecyclerView and passed second, while slot 0 goes last as the state view. A view of
        // another type at one of these ids throws ClassCastException here.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[4]
                , (FrameLayout) bindings[2]
                , (SwipeRefreshLayout) bindings[3]
                , (UiStateView) bindings[0]
                );
        this.stateView.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set here; because the field starts at -1, with all bits set,
                // hasPendingBindings already reports true before this first call.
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
        // The superclass was given 0 local fields, so there is no observed field to react to;
        // false means no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
