/*
 * Binds the sponsored list item layout onto the NormalItemBinding parent. mapBindings fills
 * fourteen slots: 0 is the root ConstraintLayout, 1 is the container, and 2 to 13 come from the
 * IDs in viewIdMap. The private constructor casts or wraps each slot in the parent's argument
 * order, clears the container and root tags, records the root tag and calls invalidateAll. There
 * are no variables, so executeBindings only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class ListItemSponsoredBinding extends NormalItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots follow the layout's view IDs from 2 upward, ending with date at 13, which is why
     * mapBindings is asked for 14 slots. Adding a view needs a new slot here, a larger count and a
     * matching constructor argument.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(IdResources.divider, 2);
        viewIdMap.put(IdResources.typeTextIcon, 3);
        viewIdMap.put(IdResources.kicker, 4);
        viewIdMap.put(IdResources.sponsor, 5);
        viewIdMap.put(IdResources.image, 6);
        viewIdMap.put(IdResources.icon, 7);
        viewIdMap.put(IdResources.title, 8);
        viewIdMap.put(IdResources.partner, 9);
        viewIdMap.put(IdResources.imageTextBarrier, 10);
        viewIdMap.put(IdResources.timeToReadIcon, 11);
        viewIdMap.put(IdResources.timeToRead, 12);
        viewIdMap.put(IdResources.date, 13);
    }

    private long dirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public ListItemSponsoredBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private ListItemSponsoredBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are not in slot order: slot 13 (date) goes first and slot 3 (the type icon
        // include) goes last. sponsor at slot 5 and partner at slot 9 are both SponsorView, and
        // partner is passed before sponsor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , bindings[2] != null ? IncludedViewBinding.bind((android.view.View) bindings[2]) : null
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
            , bindings[3] != null ? TypeIconBinding.bind((android.view.View) bindings[3]) : null
            );
        this.container.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Marks every binding dirty and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
}
