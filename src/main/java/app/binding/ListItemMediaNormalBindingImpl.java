/*
 * Concrete binding for the normal media list item. mapBindings fills eight slots from the root:
 * slot 0 is the root LinearLayout, slot 1 is the ConstraintLayout container, and slots 2 to 7 hold
 * the views whose IDs are in viewIdMap. The constructor casts each slot or wraps it in an
 * included-layout binding and hands them to the parent. It then clears tags and calls
 * invalidateAll, and executeBindings only resets dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class ListItemMediaNormalBindingImpl extends ListItemMediaNormalBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(IdResources.typeTextIcon, 2);
        viewIdMap.put(IdResources.divider, 3);
        viewIdMap.put(IdResources.image, 4);
        viewIdMap.put(IdResources.icon, 5);
        viewIdMap.put(IdResources.title, 6);
        viewIdMap.put(IdResources.share, 7);
    }

    private long dirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout root;

    public ListItemMediaNormalBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private ListItemMediaNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , bindings[3] != null ? IncludedViewBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , bindings[2] != null ? TypeIconBinding.bind((android.view.View) bindings[2]) : null
            );
        // The container and root tags are cleared after mapping, leaving them free for other use.
        this.container.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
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
