/*
 * Binds a sponsored list item that shows two parallel entries in one layout; each view of the
 * first entry has a twin with a 2 suffix, such as title and title2. The public constructor maps
 * the tree into 24 slots. The private one passes 21 of them to LifestyleCardBinding, mostly as
 * first-and-second pairs, and wraps the two included type icon layouts in TypeIconBinding. The
 * root LinearLayout and the two ConstraintLayout containers stay private. No data is bound;
 * mDirtyFlags only tracks a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;
import ch.welvalia.ui.view.SponsorView;

public class ListItemSponsoredBindingImpl extends LifestyleCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their index in the bindings array
    static {
        // Slots 6 to 14 hold the first entry and 15 to 23 the second, but the kinds of view do not
        // line up in the same order: partner is 13 and date 14, while date2 is 22 and partner2 is
        // 23.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.typeTextIcon, 3);
        sViewsWithIds.put(IdResources.typeTextIcon2, 4);
        sViewsWithIds.put(IdResources.card, 5);
        sViewsWithIds.put(IdResources.root_container, 6);
        sViewsWithIds.put(IdResources.image, 7);
        sViewsWithIds.put(IdResources.icon, 8);
        sViewsWithIds.put(IdResources.kicker, 9);
        sViewsWithIds.put(IdResources.sponsor, 10);
        sViewsWithIds.put(IdResources.title, 11);
        sViewsWithIds.put(IdResources.author, 12);
        sViewsWithIds.put(IdResources.partner, 13);
        sViewsWithIds.put(IdResources.date, 14);
        sViewsWithIds.put(IdResources.root_container2, 15);
        sViewsWithIds.put(IdResources.image2, 16);
        sViewsWithIds.put(IdResources.icon2, 17);
        sViewsWithIds.put(IdResources.kicker2, 18);
        sViewsWithIds.put(IdResources.sponsor2, 19);
        sViewsWithIds.put(IdResources.title2, 20);
        sViewsWithIds.put(IdResources.author2, 21);
        sViewsWithIds.put(IdResources.date2, 22);
        sViewsWithIds.put(IdResources.partner2, 23);
    }

    private final ConstraintLayout firstContainer;
    private final ConstraintLayout secondContainer;
    private final LinearLayout rootLayout;

    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ListItemSponsoredBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 slots cover indices 0 to 23: slot 0 is the root, 1 and 2 are the two inner
        // containers, and 3 to 23 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ListItemSponsoredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each first-entry view is followed by its twin, for example author at 12 and then author2
        // at 21. Many arguments share a type, so a swap here would compile but mix up the two
        // entries.
        super(bindingComponent, root, 0
                , (TextView) bindings[12]
                , (TextView) bindings[21]
                , (CardView) bindings[5]
                , (TextView) bindings[14]
                , (TextView) bindings[22]
                , (ImageView) bindings[8]
                , (ImageView) bindings[17]
                , (ImageView) bindings[7]
                , (ImageView) bindings[16]
                , (TextView) bindings[9]
                , (TextView) bindings[18]
                , (SponsorView) bindings[13]
                , (SponsorView) bindings[23]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[15]
                , (SponsorView) bindings[10]
                , (SponsorView) bindings[19]
                , (TextView) bindings[11]
                , (TextView) bindings[20]
                , bindings[3] == null ? null : TypeIconBinding.bind((View) bindings[3])
                , bindings[4] == null ? null : TypeIconBinding.bind((View) bindings[4])
        );
        // Slots 0 to 2 have no entries in the id table and are kept only in this class.
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root view, so its tag is cleared and then set to this binding by
        // setRootTag.
        this.rootLayout.setTag(null);
        this.firstContainer = (ConstraintLayout) bindings[1];
        this.firstContainer.setTag(null);
        this.secondContainer = (ConstraintLayout) bindings[2];
        this.secondContainer.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, which only clears them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing for any variable id.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while the flags are -1 from construction or 1 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound, only the pending state is cleared
        synchronized (this) {
            // After this, hasPendingBindings returns false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
