/*
 * Binds a layout made of a root ConstraintLayout and one button onto the ButtonBindingBase parent.
 * mapBindings fills two slots, the root at 0 and the subscriptionButton ID at 1, and the private
 * constructor passes the button before the root. It then clears the root tag, records the binding
 * on the root and calls invalidateAll. The resulting rebind only resets dirtyFlags, because there
 * are no variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class SubscriptionBinding extends ButtonBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(IdResources.subscriptionButton, 1);
    }

    private long dirtyFlags = -1;

    public SubscriptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 for the root and index 1 from the single viewIdMap entry. A smaller
        // count would leave no room for slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private SubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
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
