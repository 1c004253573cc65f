/*
 * Concrete binding for an item with a title text and a title image, built on BaseContentBinding.
 * mapBindings fills three slots: the ConstraintLayout in slot 0, title in slot 1 and title_image
 * in slot 2. All three are passed to the superclass. There are no variables, so the rebind cycle
 * only sets and clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class TitleImageItemBinding extends BaseContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps title to slot 1 and title_image to slot 2. Slot 0 is filled without an id entry and is
     * read as the ConstraintLayout.
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    private long dirtyFlags;

    static {
        android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(IdResources.title, 1);
        sparseIntArray.put(IdResources.title_image, 2);
    }

    public TitleImageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdToIndex));
    }

    private TitleImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is layout, title, image, matching slots 0, 1 and 2 in turn.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1], (ImageView) bindings[2]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // Clears the layout's tag once mapping is done, before the root is marked as bound to this
        // binding.
        constraintLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 1 and requests a rebind, so hasPendingBindings is true
        // until executeBindings runs.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and the value ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so a rebind only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
