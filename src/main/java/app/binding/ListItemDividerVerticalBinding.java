/*
 * Binds a text-only list row with a ConstraintLayout root, an included vertical divider layout,
 * two TextViews and two SponsorViews, and fills the superclass's five views from six mapped slots.
 * The private constructor maps ids onto superclass fields by position, so which field holds which
 * view comes from argument order and not from matching names. Beyond that the class keeps its root
 * and a dirty flag for pending passes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.R;
import ch.welvalia.ui.view.SponsorView;

public class ListItemDividerVerticalBinding extends ListItemNormalNoImageLeftLineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    static {
        includedLayouts = null;
        viewIdIndex = new SparseIntArray();
        // Ids take slots 1 to 5; slot 0 is the root, found by its tag.
        viewIdIndex.put(R.id.divider_vertical, 1);
        viewIdIndex.put(R.id.kicker, 2);
        viewIdIndex.put(R.id.sponsor, 3);
        viewIdIndex.put(R.id.title, 4);
        viewIdIndex.put(R.id.partner, 5);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ListItemDividerVerticalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdIndex));
    }

    private ListItemDividerVerticalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps by position onto the superclass constructor: divider_vertical becomes
        // includedBinding, kicker becomes titleView, partner (slot 5) becomes leadSponsorView,
        // sponsor (slot 3) becomes partnerSponsorView and title (slot 4) becomes bottomTextView. A
        // missing divider leaves includedBinding null.
        super(bindingComponent, root, 0
                , bindings[1] != null ? PlaceholderViewBinding.bind((View) bindings[1]) : null
                , (TextView) bindings[2]
                , (SponsorView) bindings[5]
                , (SponsorView) bindings[3]
                , (TextView) bindings[4]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's marker tag left for mapBindings.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first pass starts with every field set.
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
        // Stores nothing and returns true for every id.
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
            // Clears the flag under the same lock used by invalidateAll, so hasPendingBindings
            // reports false once this pass has run.
            mDirtyFlags = 0;
        }
    }
}
