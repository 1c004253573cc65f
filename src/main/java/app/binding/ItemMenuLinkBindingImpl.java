/*
 * Binds the menu link row, whose root is its only view. mapBindings gets a size of 1 and an empty
 * id index, and the root TextView at slot 0 is the one view handed to the parent. A dirty flag
 * marks pending rebinds.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

/**
 * Concrete binding of item_menu_link; it declares no variables.
 */
public class ItemMenuLinkBindingImpl extends ItemMenuLinkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndex = new SparseIntArray();
    /**
     * Every bit is set until the first executeBindings clears the flag.
     */
    private long dirtyFlags = -1L;

    static {

    }

    /**
     * Size 1 holds only the root, since no ids are indexed.
     */
    public ItemMenuLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                includedLayouts, viewIndex));
    }

    /**
     * bindings[0] is the root cast to TextView, so the layout's root must be a TextView.
     */
    private ItemMenuLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[0]);
        // Clears the tag mapBindings read, then setRootTag attaches this binding to the root.
        root.setTag(null);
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
            return dirtyFlags != 0;
        }
    }

    /**
     * Returns true for any id without storing the value.
     */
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
