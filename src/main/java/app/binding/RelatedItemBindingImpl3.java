/*
 * Binds a related-item layout to AuthorRelatedItemBigBinding. mapBindings fills ten slots: slots 2
 * to 9 come from IDs, and slots 0 and 1 come from binding tags. Slot 0, a LinearLayout, goes to
 * the base class together with slots 2 to 9, with the type-icon include wrapped in a
 * TypeIconBinding. Slot 1, a ConstraintLayout, is kept here as rootLayout2. No data is bound, so
 * the dirty flag is the only state a rebind changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class RelatedItemBindingImpl3 extends AuthorRelatedItemBigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are missing from this table and are found through binding tags.
        sViewsWithIds.put(IdResources.typeTextIcon, 2);
        sViewsWithIds.put(IdResources.related_item_image, 3);
        sViewsWithIds.put(IdResources.related_item_icon, 4);
        sViewsWithIds.put(IdResources.kicker, 5);
        sViewsWithIds.put(IdResources.partner, 6);
        sViewsWithIds.put(IdResources.related_item_title, 7);
        sViewsWithIds.put(IdResources.sponsor, 8);
        sViewsWithIds.put(IdResources.date, 9);
    }
    private long mDirtyFlags;
    // views
    @NonNull
    private final ConstraintLayout rootLayout2;

    public RelatedItemBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The largest slot is 9, which means ten entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RelatedItemBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed fourth, between the partner view (slot 6) and the icon (slot 4). An
        // empty slot 2 passes null instead of a TypeIconBinding.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (ch.welvalia.ui.view.SponsorView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (ch.welvalia.ui.view.SponsorView) bindings[8]
            , bindings[2] != null ? TypeIconBinding.bind((android.view.View) bindings[2]) : null
            );
        this.mDirtyFlags = -1L;
        this.rootLayout2 = (ConstraintLayout) bindings[1];
        this.rootLayout2.setTag(null);
        // rootLayout is the inherited field, separate from rootLayout2; both have their tags
        // cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate; only the dirty flag is reset.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every variable id is accepted and ignored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
