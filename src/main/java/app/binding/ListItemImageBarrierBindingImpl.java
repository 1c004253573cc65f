/*
 * Binds the views of a list-item layout to ListItemBarrierBinding. mapBindings fills twelve slots,
 * eleven by ID and slot 0, the root, by binding tag. The constructor passes slots 1 to 11 to the
 * base class in its parameter order and keeps the root as a private field. The view at the divider
 * ID is wrapped in a SponsorBinding. The layout binds no data, so the dirty flag is the only state
 * a rebind touches.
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

public class ListItemImageBarrierBindingImpl extends ListItemBarrierBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.divider, 1);
        sViewsWithIds.put(IdResources.sponsor, 2);
        sViewsWithIds.put(IdResources.imageLayout, 3);
        sViewsWithIds.put(IdResources.image, 4);
        sViewsWithIds.put(IdResources.icon, 5);
        sViewsWithIds.put(IdResources.title, 6);
        sViewsWithIds.put(IdResources.partner, 7);
        sViewsWithIds.put(IdResources.imageTextBarrier, 8);
        sViewsWithIds.put(IdResources.timeToReadIcon, 9);
        sViewsWithIds.put(IdResources.timeToRead, 10);
        sViewsWithIds.put(IdResources.date, 11);
    }
    private long mDirtyFlags;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ListItemImageBarrierBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The largest ID slot is 11, hence an array of 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemImageBarrierBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 (date ID) comes first and slot 6 (title ID) comes last, and slot 8 is cast to a
        // constraint Barrier. If slot 1 is empty, null goes to the base class instead of a
        // SponsorBinding.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , bindings[1] != null ? SponsorBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (ch.welvalia.ui.view.SponsorView) bindings[7]
            , (ch.welvalia.ui.view.SponsorView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1L and asks the base class to schedule executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returns true from construction until the first executeBindings clears the flag.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can request a rebind.
        return false;
    }
}
