/*
 * Concrete data binding for an article list row. It resolves the row's views into a slot array and
 * passes them by position to the ListItemLifestyleBookmarkBinding constructor. The constructor
 * then clears the tags of the root and container, stores this binding on the root and schedules a
 * first rebind through invalidateAll. executeBindings only clears the single dirty flag, so a
 * rebind writes nothing to the views, and hasPendingBindings reports whether that flag is still
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class ArticleItemBinding extends ListItemLifestyleBookmarkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Slots 0 and 1 have no entry here: they
        // are the root ConstraintLayout and the container passed from slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.divider, 2);
        sViewsWithIds.put(IdResources.typeTextIcon, 3);
        sViewsWithIds.put(IdResources.dividerAnchor, 4);
        sViewsWithIds.put(IdResources.sponsor, 5);
        sViewsWithIds.put(IdResources.image, 6);
        sViewsWithIds.put(IdResources.icon, 7);
        sViewsWithIds.put(IdResources.title, 8);
        sViewsWithIds.put(IdResources.author, 9);
        sViewsWithIds.put(IdResources.partner, 10);
        sViewsWithIds.put(IdResources.guideline, 11);
        sViewsWithIds.put(IdResources.time, 12);
        sViewsWithIds.put(IdResources.bookmark, 13);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ArticleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot, 13 for bookmark; adding a view at a higher slot
        // requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ArticleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: slot 9, the author id, goes first, and slot 13, bookmark,
        // second. Slots 2 and 3 are included layouts, wrapped in IncludedViewBinding and
        // TypeIconBinding, or null when mapBindings found no view there.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , bindings[2] != null ? IncludedViewBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (ch.welvalia.ui.view.SponsorView) bindings[10]
            , (ch.welvalia.ui.view.SponsorView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , bindings[3] != null ? TypeIconBinding.bind((android.view.View) bindings[3]) : null
            );
        this.container.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag so it can later be found from the view.
        setRootTag(root);
        // The field initializer has already run once super() returned, so this replaces the
        // all-ones value with 1 and requests the first rebind.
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
        // Reports every variable id as set while storing nothing.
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
        // Clearing to 0 is what makes hasPendingBindings return false after a rebind.
        mDirtyFlags = 0;
    }
    }

}
