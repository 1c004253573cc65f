/*
 * Concrete data binding of item_menu_abonne that only resolves views. The public constructor lets
 * mapBindings walk the root into a four-slot array: slot 0 is the root, and slots 1 to 3 are the
 * views listed in viewIndex. The private constructor casts those slots and hands them to the
 * superclass. dirtyFlags records pending work: invalidateAll sets it and asks for a rebind, and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

/**
 * Concrete binding of item_menu_abonne; it declares no variables.
 */
public class SubscriberMenuItemBindingImpl extends SubscriberMenuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndex = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), so hasPendingBindings is true even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    static {
        // Each id maps to its slot in the array mapBindings fills, for example title to slot 2,
        // which the private constructor casts to TextView.
        viewIndex.put(IdResources.icon, 1);
        viewIndex.put(IdResources.title, 2);
        viewIndex.put(IdResources.subtitle, 3);
    }

    public SubscriberMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size: the root plus the three ids in viewIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                includedLayouts, viewIndex));
    }

    private SubscriberMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        // The root's layout tag is cleared once mapBindings has read it, then setRootTag stores
        // this binding on the root so it can be found from the view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since no variables exist to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to write to the views; clearing the flags is what
            // makes hasPendingBindings false after a rebind.
            dirtyFlags = 0L;
        }
    }
}
