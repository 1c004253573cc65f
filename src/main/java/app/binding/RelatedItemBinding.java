/*
 * Binds a related-item row made of two ConstraintLayouts with date, title and lead texts, image
 * and icon views, two SponsorViews and an included type icon. mapBindings places the two
 * containers by tag in slots 0 and 1 and the eight ids in slots 2 to 9. The private constructor
 * passes every slot to the superclass and then clears the tags of the two containers through the
 * superclass fields. Only a dirty flag remains as state.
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

import ch.welvalia.R;
import ch.welvalia.ui.detail.view.TextBlockView;
import ch.welvalia.ui.view.SponsorView;

public class RelatedItemBinding extends AuthorRelatedItemSmallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    static {
        includedLayouts = null;
        viewIdIndex = new SparseIntArray();
        // Numbering starts at 2; slots 0 and 1 are the tagged containers.
        viewIdIndex.put(R.id.typeTextIcon, 2);
        viewIdIndex.put(R.id.related_item_image, 3);
        viewIdIndex.put(R.id.related_item_icon, 4);
        viewIdIndex.put(R.id.date, 5);
        viewIdIndex.put(R.id.partner, 6);
        viewIdIndex.put(R.id.related_item_title, 7);
        viewIdIndex.put(R.id.related_item_lead, 8);
        viewIdIndex.put(R.id.sponsor, 9);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public RelatedItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold two containers plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdIndex));
    }

    private RelatedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass: date (slot 5) first, partner (slot 6) second, slot 0 third
        // as one ConstraintLayout and slot 1 eighth as the other. related_item_lead (slot 8) must
        // be a TextBlockView or the cast throws.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (SponsorView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (TextBlockView) bindings[8]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (SponsorView) bindings[9]
                , bindings[2] != null ? TypeIconBinding.bind((View) bindings[2]) : null
                );
        // imageLayout and rootLayout are superclass fields set inside the super call, so their
        // tags can only be cleared after it returns.
        this.imageLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first pass sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes 1 under the lock; the starting -1 also counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
