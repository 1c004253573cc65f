/*
 * Fills NormalTwoColumnsItemBinding2 from its layout and holds no data variables. mapBindings
 * gathers six views: the tagged root ConstraintLayout in slot 0 and five more by ID in slots 1 to
 * 5. The private constructor casts them into the superclass and keeps the root itself. The dirty
 * flag only records a pending rebind, which executeBindings clears without writing to any view.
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

import ch.welvalia.IdResources;
import ch.welvalia.ui.view.SponsorView;

public class NormalTwoColumnsItemBindingImpl2 extends NormalTwoColumnsItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndex = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        viewIndex.put(IdResources.divider_vertical, 1);
        viewIndex.put(IdResources.kicker, 2);
        viewIndex.put(IdResources.sponsor, 3);
        viewIndex.put(IdResources.title, 4);
        viewIndex.put(IdResources.partner, 5);
    }

    @SuppressWarnings("unused")
    public NormalTwoColumnsItemBindingImpl2
            (@SuppressWarnings("SameParameterValue") @Nullable DataBindingComponent bindingComponent,
             @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                includedLayouts, viewIndex));
    }

    private NormalTwoColumnsItemBindingImpl2
            (DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The divider slot holds an included layout, so it is wrapped in PlaceholderViewBinding
        // when found and passed as null otherwise. The remaining arguments follow the superclass
        // order, so partner in slot 5 comes before sponsor in slot 3.
        super(bindingComponent, root, 0,
                bindings[1] != null ? PlaceholderViewBinding.bind((View) bindings[1]) : null,
                (TextView) bindings[2],
                (SponsorView) bindings[5],
                (SponsorView) bindings[3],
                (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag once mapping is done. setRootTag then attaches this
        // binding to the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x1; any nonzero value makes hasPendingBindings true until
            // executeBindings resets it to zero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
