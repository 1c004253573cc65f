/*
 * Abstract binding for the connect menu item: a message text, two buttons and the ConstraintLayout
 * holding them. inflate creates the concrete instance from item_menu_connect and casts it to this
 * type, and subclasses pass the found views through the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;

public abstract class ConnectMenuItemBinding extends ViewDataBinding {

    @NonNull
    public final Button firstButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final AppCompatTextView messageView;

    /**
     * Subclasses must pass the views in this order: first button, container, second button,
     * message.
     */
    protected ConnectMenuItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull Button firstButton, @NonNull ConstraintLayout container, @NonNull Button secondButton, @NonNull AppCompatTextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.container = container;
        this.secondButton = secondButton;
        this.messageView = messageView;
    }

    @NonNull
    public static ConnectMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component so callers without one can inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConnectMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attach flag go straight to inflateInternal. A null parent leaves the view
        // unattached.
        return (ConnectMenuItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.item_menu_connect, root, attachToRoot, component);
    }
}
