/*
 * Fills MenuLoginBinding's fields from the login menu layout and holds no data variables.
 * mapBindings gathers four views: the tagged root ConstraintLayout in slot 0, and the title, login
 * button and register button by ID in slots 1 to 3. The private constructor casts them into the
 * superclass. A single dirty flag marks whether a rebind is pending, and executeBindings only
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class MenuLoginBindingImpl extends MenuLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndex = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        viewIndex.put(IdResources.title, 1);
        viewIndex.put(IdResources.loginButton, 2);
        viewIndex.put(IdResources.registerButton, 3);
    }

    @SuppressWarnings("unused")
    public MenuLoginBindingImpl
            (@SuppressWarnings("SameParameterValue") @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                includedLayouts, viewIndex));
    }

    private MenuLoginBindingImpl
            (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ to match MenuLoginBinding's constructor. The login
        // button in slot 2 is passed first and the title in slot 1 last.
        super(bindingComponent, root, 0,
                (Button) bindings[2],
                (ConstraintLayout) bindings[0],
                (Button) bindings[3],
                (AppCompatTextView) bindings[1]);
        // Clears the tag that let mapBindings place the root in slot 0, before setRootTag stores
        // this binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // that pass runs executeBindings.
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
