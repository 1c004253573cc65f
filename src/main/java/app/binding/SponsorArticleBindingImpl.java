/*
 * Fills ListItemDossierBigBinding's fields from a list-item layout and holds no data variables.
 * mapBindings gathers twelve views: two tagged layout roots in slots 0 and 1, and ten views by ID
 * in slots 2 to 11. The private constructor binds the two included layouts, casts the rest into
 * the superclass, and keeps both roots privately. Pending work is one dirty flag that
 * invalidateAll sets and executeBindings clears.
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

public class SponsorArticleBindingImpl extends ListItemDossierBigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Each entry places a view in a fixed slot. For example, lead lands in slot 11 and becomes the
     * sixth view argument to the superclass.
     */
    @Nullable
    private static final SparseIntArray viewIndex = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final ConstraintLayout constraintRoot;
    private final LinearLayout linearRoot;

    static {
        viewIndex.put(IdResources.divider, 2);
        viewIndex.put(IdResources.typeTextIcon, 3);
        viewIndex.put(IdResources.image, 4);
        viewIndex.put(IdResources.image_info, 5);
        viewIndex.put(IdResources.icon, 6);
        viewIndex.put(IdResources.sponsor, 7);
        viewIndex.put(IdResources.kicker, 8);
        viewIndex.put(IdResources.title, 9);
        viewIndex.put(IdResources.partner, 10);
        viewIndex.put(IdResources.lead, 11);
    }

    @SuppressWarnings("unused")
    public SponsorArticleBindingImpl
            (@SuppressWarnings("SameParameterValue") @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                includedLayouts, viewIndex));
    }

    private SponsorArticleBindingImpl
            (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are included layouts. Each is bound as its own nested binding when present
        // and passed as null when mapBindings found nothing there.
        super(bindingComponent, root, 0,
                bindings[2] != null ? IncludedViewBinding.bind((View) bindings[2]) : null,
                (ImageView) bindings[6],
                (ImageView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[8],
                (TextView) bindings[11],
                (SponsorView) bindings[10],
                (SponsorView) bindings[7],
                (TextView) bindings[9],
                bindings[3] != null ? TypeIconBinding.bind((View) bindings[3]) : null);
        // Both tagged roots have their tags cleared after the superclass has taken its views,
        // because the tags were needed only so mapBindings could place them in slots 0 and 1.
        this.linearRoot = (LinearLayout) bindings[0];
        linearRoot.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[1];
        constraintRoot.setTag(null);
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
