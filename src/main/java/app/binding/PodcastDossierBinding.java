/*
 * Concrete binding for a row with a title, a divider and two horizontal scrollers, one for
 * podcasts and one for dossiers, each holding a LinearLayout container. Its constructor maps seven
 * slots and passes slots 1 to 6 by position to ListItemPodcastBinding. It then clears the root
 * ConstraintLayout's tag, registers itself on the root and marks itself dirty. No variables are
 * stored, so executeBindings only resets the dirty flag.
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

public class PodcastDossierBinding extends ListItemPodcastBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 come from these ids, and slot 0 is the root. The highest slot, 6, gives the
        // count of 7 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.title, 1);
        sViewsWithIds.put(IdResources.dividerView, 2);
        sViewsWithIds.put(IdResources.podcast_scroll_view, 3);
        sViewsWithIds.put(IdResources.podcast_container, 4);
        sViewsWithIds.put(IdResources.dossier_scroll_view, 5);
        sViewsWithIds.put(IdResources.dossier_container, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public PodcastDossierBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PodcastDossierBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional order: dividerView from slot 2 first, then the dossier container from 6 and
        // its scroll view from 5, then the podcast container from 4 and its scroll view from 3,
        // and the title from 1 last.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After the field initializer set all bits, this sets the mask to 1 and requests the first
        // rebind.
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
        mDirtyFlags = 0;
    }
    }

}
