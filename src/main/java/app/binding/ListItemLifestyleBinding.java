/*
 * Binds a lifestyle list row with an outer LinearLayout and an inner ConstraintLayout that holds
 * an included divider, image and icon views, kicker, title, author and date texts, two
 * SponsorViews and an included type icon. mapBindings places the two containers by tag in slots 0
 * and 1 and ten ids in slots 2 to 11. The private constructor casts and passes eleven of those
 * slots to the superclass and keeps the ConstraintLayout here. Afterwards only a dirty flag marks
 * whether a pass is pending.
 */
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

public class ListItemLifestyleBinding extends ListItemLifestyleRegionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    static {
        includedLayouts = null;
        viewIdIndex = new SparseIntArray();
        // Ids begin at slot 2 because slots 0 and 1 are the two tagged containers.
        viewIdIndex.put(R.id.divider, 2);
        viewIdIndex.put(R.id.typeTextIcon, 3);
        viewIdIndex.put(R.id.image, 4);
        viewIdIndex.put(R.id.icon, 5);
        viewIdIndex.put(R.id.kicker, 6);
        viewIdIndex.put(R.id.sponsor, 7);
        viewIdIndex.put(R.id.title, 8);
        viewIdIndex.put(R.id.author, 9);
        viewIdIndex.put(R.id.partner, 10);
        viewIdIndex.put(R.id.date, 11);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ListItemLifestyleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots hold the two containers plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdIndex));
    }

    private ListItemLifestyleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass, not the slots: author (slot 9) comes first, date (slot 11)
        // second, and the outer LinearLayout in slot 0 is passed eighth. The included divider
        // (slot 2) and type icon (slot 3) are wrapped by their own bind calls and become null when
        // absent.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , bindings[2] != null ? IncludedViewBinding.bind((View) bindings[2]) : null
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (TextView) bindings[6]
                , (SponsorView) bindings[10]
                , (LinearLayout) bindings[0]
                , (SponsorView) bindings[7]
                , (TextView) bindings[8]
                , bindings[3] != null ? TypeIconBinding.bind((View) bindings[3]) : null
                );
        // Slot 1, the inner ConstraintLayout, is held only by this class.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // regionLayout is a superclass field filled by the super call, so its tag can only be
        // cleared after that call returns.
        this.regionLayout.setTag(null);
        setRootTag(root);
        // Scheduled last, once every field and tag has been set.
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
                // A nonzero flag, including the initial -1, means a pass is still due.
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
        // No observed fields exist (count 0), so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values are pushed; the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
