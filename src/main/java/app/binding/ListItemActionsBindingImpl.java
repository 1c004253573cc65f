/*
 * Binds a list-item layout to ListItemDarkOneColumnBinding. The public constructor has
 * ViewDataBinding.mapBindings collect twelve slots, passes ten of them to the base class in its
 * parameter order and keeps the two outer layouts as private fields. The divider and type-icon
 * includes are wrapped in their own child bindings. No variables are bound, so invalidateAll only
 * sets a dirty flag that executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class ListItemActionsBindingImpl extends ListItemDarkOneColumnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 11 are found by ID; slots 0 and 1 are not listed and are filled from binding
        // tags, becoming mainLayout and rootLayout.
        sViewsWithIds.put(IdResources.typeTextIcon, 2);
        sViewsWithIds.put(IdResources.divider, 3);
        sViewsWithIds.put(IdResources.sponsor, 4);
        sViewsWithIds.put(IdResources.image, 5);
        sViewsWithIds.put(IdResources.icon, 6);
        sViewsWithIds.put(IdResources.title, 7);
        sViewsWithIds.put(IdResources.lead, 8);
        sViewsWithIds.put(IdResources.date, 9);
        sViewsWithIds.put(IdResources.bookmark, 10);
        sViewsWithIds.put(IdResources.share, 11);
    }
    private long mDirtyFlags;
    // views
    @NonNull
    private final LinearLayout mainLayout;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ListItemActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 through 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not slot numbers: slot 10, mapped from the bookmark
        // ID, comes first and slot 2 comes last. An include whose slot is empty is passed as null
        // rather than wrapped.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , bindings[3] != null ? IncludedViewBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (ch.welvalia.ui.view.SponsorView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , bindings[2] != null ? TypeIconBinding.bind((android.view.View) bindings[2]) : null
            );
        this.mDirtyFlags = -1L;
        this.mainLayout = (LinearLayout) bindings[0];
        // Tags used to locate these containers are cleared once the views are held.
        this.mainLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) returns it.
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
        // Returns true for every variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
