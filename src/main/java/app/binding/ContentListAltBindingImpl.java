/*
 * Fills FragmentListBinding's view fields from the list-fragment layout and holds no data
 * variables. mapBindings collects five views: the tagged root state view in slot 0, and the
 * container, swipe-refresh, list and sticky views by ID in slots 1 to 4. The private constructor
 * casts them into the superclass. Pending work is a single dirty flag that invalidateAll sets and
 * executeBindings clears without touching any view.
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

public class ContentListAltBindingImpl extends FragmentListBinding {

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
    public ContentListAltBindingImpl
            (@SuppressWarnings("SameParameterValue") @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                includedLayouts, viewIndex));
    }

    private ContentListAltBindingImpl
            (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order. Slot 3 (the list) comes
        // before slot 4 (the sticky frame) and slot 2 (the swipe-refresh).
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1], (RecyclerView) bindings[3], (FrameLayout) bindings[4],
                (SwipeRefreshLayout) bindings[2], (UiStateView) bindings[0]);
        // Clears the binding tag on the root state view, which mapBindings used to place it in
        // slot 0, so that tag is free again.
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
