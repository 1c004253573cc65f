/*
 * Maps the separator row into two slots, the container at 0 and the marker image at 1, and keeps
 * one dirty flag because the row has no variables to bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

/**
 * Binds the list_item_new_content_separator layout (the "new content" marker row): the root is the
 * container, the marker image is found by id. It declares no variables.
 */
public class ContentSeparatorItemBindingImpl extends ContentSeparatorItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Starts with every bit set, so a binding stays pending until executeBindings runs.
     */
    private long dirtyFlags = -1L;

    static {
        // Slot 1 of a two-slot array. Changing this index also requires changing the size 2 passed
        // to mapBindings.
        viewIdIndex.put(IdResources.image, 1);
    }

    public ContentSeparatorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdIndex));
    }

    private ContentSeparatorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, cast to the LinearLayout container.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0]);
        // The container is the root, so this removes the tag mapBindings used before setRootTag
        // stores the binding on that view.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag bit and asks for a rebind; executeBindings later only clears the flag.
     */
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
     * Reports every variable as accepted but does not store it.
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
            dirtyFlags = 0;
        }
    }
}
