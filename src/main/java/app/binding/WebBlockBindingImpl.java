/*
 * Maps a four-view list item with a ListWebView onto ListItemVideoListBinding and holds no data
 * variables. Slot 0 is the tagged root LinearLayout, which this class keeps. Slots 1 to 3 hold the
 * sponsor, image and web block views, found by ID. invalidateAll and executeBindings share one
 * dirty flag: the first sets it and requests a rebind, and the second clears it without updating
 * any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;
import ch.welvalia.ui.list.view.ListWebView;
import ch.welvalia.ui.view.SponsorView;

public class WebBlockBindingImpl extends ListItemVideoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndex = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        viewIndex.put(IdResources.sponsor, 1);
        viewIndex.put(IdResources.image, 2);
        viewIndex.put(IdResources.webBlockView, 3);
    }

    @SuppressWarnings("unused")
    public WebBlockBindingImpl
            (@SuppressWarnings("SameParameterValue") @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                includedLayouts, viewIndex));
    }

    private WebBlockBindingImpl
            (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the image from slot 2 first, then the sponsor from slot 1, then the
        // web view from slot 3.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (SponsorView) bindings[1],
                (ListWebView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, used by mapBindings to place it in slot 0, before setRootTag
        // stores this binding there.
        rootLayout.setTag(null);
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
            // Reads the flag under the same lock that invalidateAll and executeBindings write it
            // under, so a value set on another thread is seen.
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
