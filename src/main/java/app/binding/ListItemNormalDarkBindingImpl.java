/*
 * Builds the binding for the dark list item. The public constructor maps the inflated tree into
 * eight slots. The private one wraps the included divider and type icon layouts in their own
 * bindings, casts the icon, image, sponsor and title views, and passes them to
 * ListItemNormalDarkBinding. The LinearLayout root and the inner ConstraintLayout stay private. No
 * data is bound; mDirtyFlags only records whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;
import ch.welvalia.ui.view.SponsorView;

public class ListItemNormalDarkBindingImpl extends ListItemNormalDarkBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.typeTextIcon, 2);
        sViewsWithIds.put(IdResources.divider, 3);
        sViewsWithIds.put(IdResources.sponsor, 4);
        sViewsWithIds.put(IdResources.image, 5);
        sViewsWithIds.put(IdResources.icon, 6);
        sViewsWithIds.put(IdResources.title, 7);
    }
    private final ConstraintLayout container;
    private final LinearLayout rootLayout;

    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ListItemNormalDarkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 the container, and 2 to 7 come from sViewsWithIds. For
        // example, the title id maps to slot 7, which becomes the parent's title field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemNormalDarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: divider (3), icon (6),
        // image (5), sponsor (4), title (7), type icon (2).
        super(bindingComponent, root, 0
            , bindings[3] == null ? null : IncludedViewBinding.bind((View) bindings[3])
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (SponsorView) bindings[4]
            , (TextView) bindings[7]
            , bindings[2] == null ? null : TypeIconBinding.bind((View) bindings[2])
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root view, so its tag is cleared and then set to this binding by
        // setRootTag.
        this.rootLayout.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        // The inner container's tag is cleared as well; the container is kept only in this class.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id while storing nothing.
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
            // True from construction (-1) and after invalidateAll (1), until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never triggers a rebind.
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
