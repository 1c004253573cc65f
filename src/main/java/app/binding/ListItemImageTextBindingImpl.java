/*
 * Binds a list-item layout with a LinearLayout root to SponsorListItemBinding. The constructor has
 * ViewDataBinding.mapBindings fill seven slots and passes slots 1 to 6 to the base class, wrapping
 * the divider include in an IncludedViewBinding. Slot 0 is kept as mainLayout. Without variables,
 * the binding's only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class ListItemImageTextBindingImpl extends SponsorListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // IDs take slots 1 to 6; slot 0, the root, is found through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.divider, 1);
        sViewsWithIds.put(IdResources.sponsor, 2);
        sViewsWithIds.put(IdResources.image, 3);
        sViewsWithIds.put(IdResources.icon, 4);
        sViewsWithIds.put(IdResources.title, 5);
        sViewsWithIds.put(IdResources.lead, 6);
    }
    private long mDirtyFlags;
    // views
    @NonNull
    private final LinearLayout mainLayout;

    public ListItemImageTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: divider first, then icon (slot 4) before image (slot
        // 3), lead (6), sponsor (2) and title (5).
        super(bindingComponent, root, 0
            , bindings[1] != null ? IncludedViewBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (ch.welvalia.ui.view.SponsorView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mDirtyFlags = -1L;
        this.mainLayout = (LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding later.
        setRootTag(root);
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
            // True from construction until the first executeBindings run.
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
        // Any variable id is reported as set; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
