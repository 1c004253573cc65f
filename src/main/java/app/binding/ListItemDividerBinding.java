package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.R;
import ch.welvalia.ui.view.SponsorView;

/**
 * Binds a list row made of a LinearLayout root wrapping a ConstraintLayout, with an included
 * divider layout, image and icon views, a SponsorView, a title and an included type icon.
 * mapBindings puts the two containers into slots 0 and 1 by their tags and the six ids into slots
 * 2 to 7. The private constructor then passes the children to the superclass and keeps both
 * containers here. State is limited to a dirty flag for pending passes.
 */
public class ListItemDividerBinding extends ListItemNormalDarkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    static {
        includedLayouts = null;
        // Slots 0 and 1 are missing from the table because both containers are found by tag; the
        // divider starts at slot 2.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.divider, 2);
        viewIdIndex.put(R.id.typeTextIcon, 3);
        viewIdIndex.put(R.id.sponsor, 4);
        viewIdIndex.put(R.id.image, 5);
        viewIdIndex.put(R.id.icon, 6);
        viewIdIndex.put(R.id.title, 7);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout linearRoot;

    public ListItemDividerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the two tagged containers plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndex));
    }

    private ListItemDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (divider) is an included layout, bound through IncludedViewBinding.bind, and slot
        // 3 (typeTextIcon) goes through TypeIconBinding.bind. Each yields null when its view was
        // not found, so those superclass fields may be null.
        super(bindingComponent, root, 0
                , bindings[2] != null ? IncludedViewBinding.bind((View) bindings[2]) : null
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (SponsorView) bindings[4]
                , (TextView) bindings[7]
                , bindings[3] != null ? TypeIconBinding.bind((View) bindings[3]) : null
                );
        // Slot 0 is the outer LinearLayout, the view passed in as root.
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        // Both containers lose their marker tags before the root tag is set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Placed after all fields are assigned, so a scheduled pass never sees a partly built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No local fields were registered (count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
