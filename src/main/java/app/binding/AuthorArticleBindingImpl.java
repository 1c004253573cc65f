/*
 * Fills the superclass ListItemLifestyleTwoColumnsBinding from a list-item layout and holds no
 * data variables. The public constructor gathers the layout's views into a 12-slot array. The
 * private constructor casts each slot into a superclass field. Slots 2 to 11 come from the ID
 * table below, and slots 0 and 1 are the two tagged layout roots. The dirty-flag methods only
 * track whether a rebind is pending, because executeBindings writes nothing to any view.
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

import ch.welvalia.IdResources;
import ch.welvalia.ui.view.SponsorView;

public class AuthorArticleBindingImpl extends ListItemLifestyleTwoColumnsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndex = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * narrows the flag to the single bit 0x1.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout constraintRoot;

    static {
        viewIndex.put(IdResources.divider, 2);
        viewIndex.put(IdResources.typeTextIcon, 3);
        viewIndex.put(IdResources.image, 4);
        viewIndex.put(IdResources.icon, 5);
        viewIndex.put(IdResources.kicker, 6);
        viewIndex.put(IdResources.sponsor, 7);
        viewIndex.put(IdResources.title, 8);
        viewIndex.put(IdResources.author, 9);
        viewIndex.put(IdResources.partner, 10);
        viewIndex.put(IdResources.date, 11);
    }

    @SuppressWarnings("unused")
    public AuthorArticleBindingImpl
            (@SuppressWarnings("SameParameterValue") @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                includedLayouts, viewIndex));
    }

    private AuthorArticleBindingImpl
            (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included layout is bound only when its slot was found. A missing divider or
        // type-icon include leaves that superclass field null instead of throwing.
        super(bindingComponent, root, 0,
                (TextView) bindings[9],
                (TextView) bindings[11],
                bindings[2] != null ? IncludedViewBinding.bind((View) bindings[2]) : null,
                (ImageView) bindings[5],
                (ImageView) bindings[4],
                (TextView) bindings[6],
                (SponsorView) bindings[10],
                (LinearLayout) bindings[0],
                (SponsorView) bindings[7],
                (TextView) bindings[8],
                bindings[3] != null ? TypeIconBinding.bind((View) bindings[3]) : null);
        this.constraintRoot = (ConstraintLayout) bindings[1];
        constraintRoot.setTag(null);
        // dividerLayout is set in the super call from slot 0, so its tag is cleared only here.
        dividerLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later. This
        // happens before invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
