/*
 * Wraps an inflated lifestyle item layout and fills the fields declared by
 * LifestyleBigItemBinding. The library gathers the views under the root into a twelve-slot array,
 * and the static table places ten IDs at slots 2 to 11. The private constructor casts the slots
 * into the parent's fields and binds two included layouts. It keeps slot 0 as an outer
 * LinearLayout and slot 1 as an inner ConstraintLayout. There are no variables, so rebinding only
 * clears the dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LifestyleSmallItemBindingImpl extends LifestyleBigItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot order here differs from the parent's argument order; for example date sits at
        // slot 11 yet is the first view argument, so each cast below must be checked against this
        // table, not by position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ch.welvalia.IdResources.divider, 2);
        sViewsWithIds.put(ch.welvalia.IdResources.typeTextIcon, 3);
        sViewsWithIds.put(ch.welvalia.IdResources.image, 4);
        sViewsWithIds.put(ch.welvalia.IdResources.icon, 5);
        sViewsWithIds.put(ch.welvalia.IdResources.sponsor, 6);
        sViewsWithIds.put(ch.welvalia.IdResources.kicker, 7);
        sViewsWithIds.put(ch.welvalia.IdResources.title, 8);
        sViewsWithIds.put(ch.welvalia.IdResources.partner, 9);
        sViewsWithIds.put(ch.welvalia.IdResources.lead, 10);
        sViewsWithIds.put(ch.welvalia.IdResources.date, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout content;

    public LifestyleSmallItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 covers slots 0 to 11; the highest is date.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LifestyleSmallItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 hold the roots of included layouts and become nested bindings, or null
        // when the slot is empty.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , bindings[2] != null ? IncludedViewBinding.bind((View) bindings[2]) : null
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (ch.welvalia.ui.view.SponsorView) bindings[9]
            , (ch.welvalia.ui.view.SponsorView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , bindings[3] != null ? TypeIconBinding.bind((View) bindings[3]) : null
            );
        // container and content are kept here because the parent declares no fields for slots 0
        // and 1.
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.content = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.content.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is scheduled only once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the pending rebind, since nothing else is tracked.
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
            // No expressions exist, so executing only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
