/*
 * Concrete binding for a single-image item, built on PodcastDossierItemBinding. mapBindings puts
 * the outer ConstraintLayout in slot 0 and the view with id image in slot 1. Slot 1 is the only
 * view handed to the superclass, and slot 0 is kept privately. There are no variables, so the
 * rebind cycle only toggles dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class ImageItemBinding extends PodcastDossierItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * One entry maps image to slot 1. Slot 0 is filled without an id entry and read as the
     * ConstraintLayout.
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(IdResources.image, 1);
    }

    public ImageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 for the layout and 1 for the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdToIndex));
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image view is the sole superclass argument.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Clears the layout's tag once mapping is done, then marks the root as bound to this
        // instance.
        constraintLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, replacing the -1 set just above.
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
            // Reads under the same lock used by invalidateAll and executeBindings, so it never
            // sees a half-updated flag.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A rebind has nothing to evaluate and only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
