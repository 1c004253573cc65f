/*
 * Concrete binding for a card list row that maps the layout's views into 14 slots and passes them
 * by position to the LifestyleCardItemBinding constructor in this document. After mapping, it
 * clears the tags of the root FrameLayout, an inner ConstraintLayout and the text container, tags
 * the root with this binding and marks it dirty. It holds no variables: executeBindings only
 * resets the dirty flag that invalidateAll sets and hasPendingBindings reads.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class CardItemBinding extends LifestyleCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot mapping. Slots 0 to 2 have no id entry: they are the root, the text container
        // and the inner ConstraintLayout. Slot 13, date, is the highest, hence the 14 slots in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.divider, 3);
        sViewsWithIds.put(IdResources.typeTextIcon, 4);
        sViewsWithIds.put(IdResources.card, 5);
        sViewsWithIds.put(IdResources.image, 6);
        sViewsWithIds.put(IdResources.icon, 7);
        sViewsWithIds.put(IdResources.kicker, 8);
        sViewsWithIds.put(IdResources.sponsor, 9);
        sViewsWithIds.put(IdResources.title, 10);
        sViewsWithIds.put(IdResources.author, 11);
        sViewsWithIds.put(IdResources.partner, 12);
        sViewsWithIds.put(IdResources.date, 13);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the LifestyleCardItemBinding parameters: author from slot 11, card from 5,
        // date from 13, then the divider include from slot 3. Reordering the map above therefore
        // means reordering these arguments too.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , bindings[3] != null ? IncludedViewBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (ch.welvalia.ui.view.SponsorView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (ch.welvalia.ui.view.SponsorView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , bindings[4] != null ? TypeIconBinding.bind((android.view.View) bindings[4]) : null
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView2 is kept only here; no public field exposes this inner layout.
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.textContainer.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, turning the all-ones mask into 1 and queueing the
        // first rebind.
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
        // Every variable id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Non-zero while a rebind is pending
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
    synchronized(this) {
        // After this, hasPendingBindings returns false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
    }

}
