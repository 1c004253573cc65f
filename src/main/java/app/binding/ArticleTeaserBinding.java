/*
 * Concrete binding for an article teaser row. mapBindings collects fourteen views into an array,
 * and the constructor hands them in a fixed order to the NormalItemBinding constructor, wrapping
 * two included layouts in their own bindings. The static id table decides which array slot each
 * view lands in, and the constructor depends on those exact slot numbers, so the two must change
 * together. There are no variables, so the rebind cycle only sets and clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;
import ch.welvalia.ui.view.SponsorView;

public class ArticleTeaserBinding extends NormalItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(IdResources.divider, 2);
        sparseIntArray.put(IdResources.typeTextIcon, 3);
        sparseIntArray.put(IdResources.kicker, 4);
        sparseIntArray.put(IdResources.sponsor, 5);
        sparseIntArray.put(IdResources.image, 6);
        sparseIntArray.put(IdResources.icon, 7);
        sparseIntArray.put(IdResources.title, 8);
        sparseIntArray.put(IdResources.partner, 9);
        sparseIntArray.put(IdResources.imageTextBarrier, 10);
        sparseIntArray.put(IdResources.timeToReadIcon, 11);
        sparseIntArray.put(IdResources.timeToRead, 12);
        sparseIntArray.put(IdResources.date, 13);
    }

    public ArticleTeaserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indices 0 to 13, the highest index used in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdToIndex));
    }

    private ArticleTeaserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the NormalItemBinding signature, not slot order. Date comes first from
        // slot 13, and title comes near the end from slot 8. The divider (slot 2) and type icon
        // (slot 3) includes are bound only when their view was found; otherwise null is passed.
        super(bindingComponent, root, 0, (TextView) bindings[13], bindings[2] != null ? IncludedViewBinding.bind((View) bindings[2]) : null, (ImageView) bindings[7], (ImageView) bindings[6], (ConstraintLayout) bindings[1], (Barrier) bindings[10], (TextView) bindings[4], (SponsorView) bindings[9], (SponsorView) bindings[5], (TextView) bindings[12], (ImageView) bindings[11], (TextView) bindings[8], bindings[3] != null ? TypeIconBinding.bind((View) bindings[3]) : null);
        // Any non-zero value means pending. invalidateAll below replaces it with 1 and requests
        // the rebind.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        constraintLayout.setTag(null);
        // Slot 0 is kept privately as rootLayout and is not passed to the superclass.
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout2;
        constraintLayout2.setTag(null);
        // Marks the root as belonging to this binding after the child tags have been cleared.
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so executing a rebind only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
