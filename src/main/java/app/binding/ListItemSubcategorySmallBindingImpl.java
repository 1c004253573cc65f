/*
 * Concrete binding for the small subcategory row. The public constructor has mapBindings fill a
 * seven-slot array using the id table. The private one casts each slot, wraps the two included
 * layouts in their own bindings, and passes everything in order to the base constructor. No data
 * is bound, so invalidateAll, hasPendingBindings and executeBindings only set, read and clear one
 * dirty flag under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;
import ch.welvalia.ui.view.SponsorView;

/**
 * Data binding of list_item_subcategory_small: no variables; slot 0 is the root, the rest by id.
 */
public class ListItemSubcategorySmallBindingImpl extends ListItemSubcategorySmallBinding {

    /**
     * The row declares no include tags through this table, so null is passed on.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot. Slots 1 to 6 follow the base constructor's parameter order,
     * and slot 0 is reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.divider, 1);
        sViewsWithIds.put(IdResources.image, 2);
        sViewsWithIds.put(IdResources.icon, 3);
        sViewsWithIds.put(IdResources.sponsor, 4);
        sViewsWithIds.put(IdResources.title, 5);
        sViewsWithIds.put(IdResources.bookmark, 6);
    }
    /**
     * All bits are set until the constructor's invalidateAll lowers this to 1; executeBindings
     * sets it to 0.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout taken from slot 0.
     */
    @NonNull
    private final LinearLayout rootLayout;

    public ListItemSubcategorySmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ListItemSubcategorySmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 6 are wrapped with their own bind methods only when mapBindings found a view
        // there; otherwise null goes to the base class. The other slots are cast directly.
        super(bindingComponent, root, 0
            , bindings[1] != null ? IncludedViewBinding.bind((View) bindings[1]) : null
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (SponsorView) bindings[4]
            , (TextView) bindings[5]
            , bindings[6] != null ? TypeIconBinding.bind((View) bindings[6]) : null
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the layout left on the root; setRootTag then stores this binding on the
        // view so it can be looked up from it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given zero local fields, so no field changes are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only work; no view is written.
            mDirtyFlags = 0;
        }
    }
}
