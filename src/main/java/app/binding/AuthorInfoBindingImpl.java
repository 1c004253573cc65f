/*
 * Wraps an already inflated author info layout so that its views can be reached as typed fields. A
 * static table gives five view IDs fixed slots 1 to 5, and the public constructor has the data
 * binding library collect the views under the root into a six-slot array. The private constructor
 * casts those slots into the parent's fields and keeps slot 0 as a ConstraintLayout of its own.
 * There are no variables or observed fields, so the dirty-flag methods only track whether a rebind
 * has run.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AuthorInfoBindingImpl extends ItemDetailAuthorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number is an index that the private constructor reads back, so changing a
        // number here means changing the matching cast there; for example author_image is put at
        // 1, and bindings[1] becomes the ImageView argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ch.welvalia.IdResources.author_image, 1);
        sViewsWithIds.put(ch.welvalia.IdResources.image_barrier, 2);
        sViewsWithIds.put(ch.welvalia.IdResources.author_info, 3);
        sViewsWithIds.put(ch.welvalia.IdResources.author, 4);
        sViewsWithIds.put(ch.welvalia.IdResources.origin, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout content;

    public AuthorInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers slot 0 plus the highest slot in sViewsWithIds, which is 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AuthorInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.content = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.content.setTag(null);
        // Registers this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // This comes last so that the pending flag is set and the first rebind is scheduled only
        // after every field above is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else is tracked; any non-zero value makes
                // hasPendingBindings return true.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only clears the flags, and
            // hasPendingBindings returns false after the first rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
