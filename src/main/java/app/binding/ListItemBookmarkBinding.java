/*
 * Binds a bookmark list row whose root is a ConstraintLayout holding image, icon, title, date and
 * bookmark views, a SponsorView and an included type icon layout. The id table assigns slots 1 to
 * 7, mapBindings fills them, and the private constructor casts each slot to its view type in the
 * superclass argument order. This class also keeps the root itself, and apart from that it only
 * tracks a dirty flag that marks whether a binding pass is still pending.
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
import ch.welvalia.ui.view.SponsorView;

public class ListItemBookmarkBinding extends ListItemDarkTwoColumnsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    static {
        includedLayouts = null;
        // Slot 0 is not listed, because the root is located by its tag rather than by id.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.typeTextIcon, 1);
        viewIdIndex.put(R.id.sponsor, 2);
        viewIdIndex.put(R.id.image, 3);
        viewIdIndex.put(R.id.icon, 4);
        viewIdIndex.put(R.id.title, 5);
        viewIdIndex.put(R.id.bookmark, 6);
        viewIdIndex.put(R.id.date, 7);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ListItemBookmarkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndex));
    }

    private ListItemBookmarkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass, for example slot 6 (bookmark) is passed first as an
        // ImageView and slot 7 (date) second as a TextView. Slot 1 is an included layout, wrapped
        // through TypeIconBinding.bind, and the field is left null when that view is absent.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (SponsorView) bindings[2]
                , (TextView) bindings[5]
                , bindings[1] != null ? TypeIconBinding.bind((View) bindings[1]) : null
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the first pass is scheduled only after every field and tag is in place.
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
            // Any nonzero value, including the starting -1, means a pass is still due.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to push, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
