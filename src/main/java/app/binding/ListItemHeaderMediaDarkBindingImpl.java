/*
 * Concrete binding for the dark media header row. The public constructor has mapBindings fill a
 * two-slot array from the inflated tree, and hands slot 1 to the base class as headerText. It then
 * moves the root tag to this binding and marks the binding dirty. With no variables and no
 * observed fields, invalidateAll, hasPendingBindings and executeBindings only set, read and clear
 * one dirty flag under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.R;

public class ListItemHeaderMediaDarkBindingImpl extends ListItemHeaderMediaDarkBinding {

    /**
     * The layout has no include tags, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** headerText takes slot 1; slot 0 is the root, found through its binding tag. */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.header_text, 1);
    }

    /**
     * All bits are set at first, and the constructor's invalidateAll resets this to 1, so a new
     * binding reports pending work until its first executeBindings.
     */
    private long dirtyFlags = -1;

    public ListItemHeaderMediaDarkBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 for the root and slot 1 for headerText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private ListItemHeaderMediaDarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // The tag the layout put on the root was cleared just above, so this binding can now be
        // stored on the root and found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared; there is no expression whose result would change a view.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
