/*
 * Binds the connect menu row: its root, two buttons and a message view, taken from the array that
 * mapBindings builds. A dirty flag records pending work; invalidateAll sets it and executeBindings
 * clears it. The row has no variables, so a rebind only resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;
import ch.welvalia.R;

/**
 * Concrete binding of item_menu_connect; it declares no variables.
 */
public class ConnectMenuItemBindingImpl extends ConnectMenuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndex = new SparseIntArray();
    /**
     * -1 sets every bit, so hasPendingBindings returns true from creation until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        // Indexes in the bindings array: 0 is the root and 1 to 3 are these ids, so the array has
        // 4 slots.
        viewIndex.put(R.id.firstButton, 1);
        viewIndex.put(R.id.secondButton, 2);
        viewIndex.put(R.id.messageView, 3);
    }

    /**
     * The count 4 must equal the highest index in viewIndex plus one, or the casts in the private
     * constructor read missing slots.
     */
    public ConnectMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                includedLayouts, viewIndex));
    }

    private ConnectMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[1],
                (ConstraintLayout) bindings[0],
                (Button) bindings[2],
                (AppCompatTextView) bindings[3]);
        // Clears the layout tag that mapBindings read, then setRootTag attaches this binding to
        // the root so it can be retrieved from the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of the flag is synchronized on this, so a rebind request on one
        // thread and executeBindings on another see one consistent value.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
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
