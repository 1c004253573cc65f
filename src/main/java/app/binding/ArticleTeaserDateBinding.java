/*
 * Date variant of the article teaser row. It fills the same NormalItemBinding fields as the plain
 * teaser, but its id table puts several views in different slots. The static table assigns slots,
 * mapBindings fills a fourteen-entry array, and the constructor reorders those entries into the
 * superclass arguments. A change to one of these steps needs the matching change in the others.
 * With no variables, a rebind only clears dirtyFlags.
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

public class ArticleTeaserDateBinding extends NormalItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Here date takes slot 10, ahead of the barrier (11), time-to-read icon (12) and time-to-read
     * text (13). In the plain teaser, date is slot 13.
     */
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
        sparseIntArray.put(IdResources.date, 10);
        sparseIntArray.put(IdResources.imageTextBarrier, 11);
        sparseIntArray.put(IdResources.timeToReadIcon, 12);
        sparseIntArray.put(IdResources.timeToRead, 13);
    }

    public ArticleTeaserDateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots span indices 0 to 13. Slots 0 and 1 are filled without an id entry and
        // are read as the two ConstraintLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdToIndex));
    }

    private ArticleTeaserDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is kept while the slots move. The first view argument, date, comes from
        // slot 10, the barrier from 11, time-to-read text from 13 and its icon from 12. The
        // divider and type icon includes are bound only when found, else null.
        super(bindingComponent, root, 0, (TextView) bindings[10], bindings[2] != null ? IncludedViewBinding.bind((View) bindings[2]) : null, (ImageView) bindings[7], (ImageView) bindings[6], (ConstraintLayout) bindings[1], (Barrier) bindings[11], (TextView) bindings[4], (SponsorView) bindings[9], (SponsorView) bindings[5], (TextView) bindings[13], (ImageView) bindings[12], (TextView) bindings[8], bindings[3] != null ? TypeIconBinding.bind((View) bindings[3]) : null);
        // Any non-zero value marks a pending rebind. invalidateAll below sets it to 1 and
        // schedules the rebind.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        constraintLayout.setTag(null);
        // The slot-0 layout is kept privately and its tag cleared. The slot-1 layout was already
        // cleared above and passed on to the superclass.
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout2;
        constraintLayout2.setTag(null);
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
            // No expressions exist, so a rebind just marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
