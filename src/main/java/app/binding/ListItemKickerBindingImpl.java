/*
 * Binds a list-item layout to ListItemNormalNoImageBinding. mapBindings fills six slots: slot 0
 * becomes the private mainLayout, and slots 1 to 5 go to the base constructor, with the divider
 * include wrapped in an IncludedViewBinding. That constructor takes divider, date, sponsor,
 * partner and title by position. As a result the kicker-ID view ends up in the date field, the
 * partner-ID view in sponsor and the sponsor-ID view in partner. Rebinding only clears a dirty
 * flag, since no data is bound.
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

public class ListItemKickerBindingImpl extends ListItemNormalNoImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is absent; it is the root, located by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.divider, 1);
        sViewsWithIds.put(IdResources.kicker, 2);
        sViewsWithIds.put(IdResources.sponsor, 3);
        sViewsWithIds.put(IdResources.title, 4);
        sViewsWithIds.put(IdResources.partner, 5);
    }
    private long mDirtyFlags;
    // views
    @NonNull
    private final LinearLayout mainLayout;

    public ListItemKickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The largest slot is 5, giving an array of six.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemKickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the divider slot is empty, null is passed instead of a child binding.
        super(bindingComponent, root, 0
            , bindings[1] != null ? IncludedViewBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[2]
            , (ch.welvalia.ui.view.SponsorView) bindings[5]
            , (ch.welvalia.ui.view.SponsorView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mDirtyFlags = -1L;
        this.mainLayout = (LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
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
        // Schedules executeBindings, which resets the flag to 0.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
