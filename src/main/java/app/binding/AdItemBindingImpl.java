/*
 * Concrete ad-item binding that holds no variables or expressions. Construction maps the AdView
 * into slot 0, and the remaining methods only track whether a rebind is pending. invalidateAll
 * sets the dirty flag and requests a rebind, and executeBindings clears it, so hasPendingBindings
 * is true between those two calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.ui.view.AdView;

public class AdItemBindingImpl extends AdItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex = null;
    /**
     * Non-zero means a rebind is pending. It is read and written only inside synchronized blocks
     * on this instance.
     */
    private long dirtyFlags;

    public AdItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the AdView is the only view kept. There is no id table and
        // there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIdToIndex));
    }

    private AdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AdView) bindings[0]);
        this.dirtyFlags = -1L;
        ((AdView) bindings[0]).setTag(null);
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
        // Accepts any variable id and stores nothing, so nothing in the view changes.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
