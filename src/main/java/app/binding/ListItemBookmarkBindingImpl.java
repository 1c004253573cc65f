/*
 * Binds a card list item with an image, a title and a bookmark icon. The public constructor maps
 * the tree into a four-slot array. The private one passes slots 3, 1 and 2 to the parent and keeps
 * the CardView root from slot 0 for itself. Nothing is bound to data; mDirtyFlags only tracks
 * whether a rebind was requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class ListItemBookmarkBindingImpl extends PodcastShowMoreBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.image, 1);
        sViewsWithIds.put(IdResources.title, 2);
        sViewsWithIds.put(IdResources.bookmark, 3);
    }
    private final CardView cardView;

    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ListItemBookmarkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the card root, and 1 to 3 are the image, title and bookmark from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemBookmarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments do not follow slot order: the bookmark icon at slot 3 comes first, then
        // the image at 1 and the title at 2. Both icons are ImageViews, so swapping them would
        // still compile.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.cardView = (CardView) bindings[0];
        // Slot 0 is the root view itself, so its tag is cleared here and then set to this binding
        // by setRootTag.
        this.cardView.setTag(null);
        setRootTag(root);
        // Moves the flags from -1 to 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id without storing anything.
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
            if (mDirtyFlags != 0) {
                // Pending while the flags hold -1 or 1.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
