/*
 * Binds a small login prompt layout with a title and register and login buttons. The public
 * constructor maps the tree into four slots, and the private one passes all of them to
 * ConnectMenuItemBinding, including the ConstraintLayout root from slot 0. Unlike the other Impl
 * bindings here, it keeps no private container field. No data is bound; mDirtyFlags only records a
 * pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class ViewLoginBindingImpl extends ConnectMenuItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.title, 1);
        sViewsWithIds.put(IdResources.registerButton, 2);
        sViewsWithIds.put(IdResources.loginButton, 3);
    }

    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ViewLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 the title, 2 the register button and 3 the login button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The login button at slot 3 comes first and the register button at slot 2 comes third;
        // both are Buttons, so swapping them would compile but exchange the two fields.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (Button) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.container.setTag(null);
        // Ties this binding to the root view so the binding can later be retrieved from that view.
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind; executeBindings will clear them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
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
            // True while the flags are -1 or 1.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
