/*
 * Binds the note item layout onto the RelatedBlock parent, which declares the view fields.
 * mapBindings fills eleven slots: 0 is the root ConstraintLayout, 1 is the container, and 2 to 10
 * come from the IDs in viewIdMap. Unlike the other bindings here, this class keeps no root field
 * of its own and hands slot 0 to the parent as an argument. After the parent call it clears tags,
 * records the root and calls invalidateAll, and executeBindings only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class NoteItemBinding extends RelatedBlock {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(IdResources.divider, 2);
        viewIdMap.put(IdResources.background_view, 3);
        viewIdMap.put(IdResources.subtitle, 4);
        viewIdMap.put(IdResources.title, 5);
        viewIdMap.put(IdResources.expand_icon, 6);
        viewIdMap.put(IdResources.header_click_area, 7);
        viewIdMap.put(IdResources.share_icon, 8);
        viewIdMap.put(IdResources.date, 9);
        viewIdMap.put(IdResources.note_content_container, 10);
    }

    private long dirtyFlags = -1;

    public NoteItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: one for the root, one for the container, and nine mapped IDs in slots 2 to
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private NoteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , bindings[2] != null ? IncludedViewBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.container.setTag(null);
        // rootLayout is a parent field. Its tag is cleared like the container's before setRootTag
        // records this binding on the root view.
        this.rootLayout.setTag(null);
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
