/*
 * Collects the five views of the list-fragment layout into FragmentListBinding's fields and holds
 * no data variables. Slot 0 is the tagged root UiStateView. The container, swipe-refresh, list and
 * sticky views are found by ID in slots 1 to 4. After the casts, invalidateAll marks the binding
 * dirty and requests a rebind. executeBindings only clears that mark, so hasPendingBindings turns
 * false once the pass has run.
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

import ch.welvalia.IdResources;
import ch.welvalia.ui.view.UiStateView;

public class ContentListBindingImpl extends FragmentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndex = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        viewIndex.put(IdResources.contentContainer, 1);
        viewIndex.put(IdResources.swipe_refresh, 2);
        viewIndex.put(IdResources.list_view, 3);
        viewIndex.put(IdResources.sticky, 4);
    }

    @SuppressWarnings("unused")
    public ContentListBindingImpl
            (@SuppressWarnings("SameParameterValue") @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                includedLayouts, viewIndex));
    }

    private ContentListBindingImpl
            (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own order: container, list, sticky, swipe-refresh,
        // then the root state view from slot 0.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1], (RecyclerView) bindings[3], (FrameLayout) bindings[4],
                (SwipeRefreshLayout) bindings[2], (UiStateView) bindings[0]);
        // The root's tag was only needed so mapBindings could find it. Clearing it before
        // setRootTag lets the root hold the binding instead.
        stateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
