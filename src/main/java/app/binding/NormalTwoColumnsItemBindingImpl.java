/*
 * Wraps an inflated two-column item layout and fills the fields of NormalTwoColumnsItemBinding.
 * The library collects the views under the root into a fourteen-slot array, and the static table
 * places twelve IDs at slots 2 to 13. The private constructor casts those slots, plus slot 1 as
 * the content layout, into the parent's fields and binds two included layouts. It keeps slot 0 as
 * its own root ConstraintLayout. There are no variables, so rebinding only clears the dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NormalTwoColumnsItemBindingImpl extends NormalTwoColumnsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers do not follow the parent's argument order; for example timeToRead is slot
        // 12 yet comes just after sponsor, slot 5, in the super call, so each cast must be matched
        // by slot number.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ch.welvalia.IdResources.divider, 2);
        sViewsWithIds.put(ch.welvalia.IdResources.typeTextIcon, 3);
        sViewsWithIds.put(ch.welvalia.IdResources.kicker, 4);
        sViewsWithIds.put(ch.welvalia.IdResources.sponsor, 5);
        sViewsWithIds.put(ch.welvalia.IdResources.image, 6);
        sViewsWithIds.put(ch.welvalia.IdResources.icon, 7);
        sViewsWithIds.put(ch.welvalia.IdResources.title, 8);
        sViewsWithIds.put(ch.welvalia.IdResources.partner, 9);
        sViewsWithIds.put(ch.welvalia.IdResources.imageTextBarrier, 10);
        sViewsWithIds.put(ch.welvalia.IdResources.timeToReadIcon, 11);
        sViewsWithIds.put(ch.welvalia.IdResources.timeToRead, 12);
        sViewsWithIds.put(ch.welvalia.IdResources.date, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NormalTwoColumnsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 covers slots 0 to 13; the highest is date.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private NormalTwoColumnsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are the roots of included layouts; each is wrapped by its own bind call,
        // or null is passed when the slot is empty.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , bindings[2] != null ? IncludedViewBinding.bind((View) bindings[2]) : null
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (ch.welvalia.ui.view.SponsorView) bindings[9]
            , (ch.welvalia.ui.view.SponsorView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , bindings[3] != null ? TypeIconBinding.bind((View) bindings[3]) : null
            );
        // content is the parent field set from slot 1 by the super call, so its tag can be cleared
        // only after that call.
        this.content.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This is the last step, so the scheduled rebind finds every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark the pending rebind.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so executing only clears the flags, and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
