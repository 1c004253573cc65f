/*
 * Wraps an inflated related-item layout and fills the fields of DetailRelatedBigBinding. The
 * library gathers the views under the root into a ten-slot array, and the static table places
 * eight IDs at slots 2 to 9. The private constructor casts those slots, including slot 0 as a
 * LinearLayout, into the parent's fields and binds one included layout. It keeps slot 1 as a
 * ConstraintLayout of its own. There are no variables, so rebinding only clears the dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RelatedItemBindingImpl extends DetailRelatedBigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are read back by index below; for example date is slot 9 and is the first
        // view passed to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ch.welvalia.IdResources.typeTextIcon, 2);
        sViewsWithIds.put(ch.welvalia.IdResources.related_item_image, 3);
        sViewsWithIds.put(ch.welvalia.IdResources.related_item_icon, 4);
        sViewsWithIds.put(ch.welvalia.IdResources.kicker, 5);
        sViewsWithIds.put(ch.welvalia.IdResources.partner, 6);
        sViewsWithIds.put(ch.welvalia.IdResources.related_item_title, 7);
        sViewsWithIds.put(ch.welvalia.IdResources.sponsor, 8);
        sViewsWithIds.put(ch.welvalia.IdResources.date, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout content;

    public RelatedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers slots 0 to 9; the highest is date.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RelatedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the root of an included type icon layout; it is bound separately, or null is
        // passed when the slot is empty.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (ch.welvalia.ui.view.SponsorView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (ch.welvalia.ui.view.SponsorView) bindings[8]
            , bindings[2] != null ? TypeIconBinding.bind((View) bindings[2]) : null
            );
        this.content = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.content.setTag(null);
        // imageFrame is a parent field filled by the super call, so its tag can be cleared only
        // after that call returns.
        this.imageFrame.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables are tracked.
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
            // There are no expressions, so only the flags are cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
