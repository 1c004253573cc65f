/*
 * Declares the data-binding base type for the login menu item. Its login button, register button,
 * title text and ConstraintLayout are public final fields set by the protected constructor.
 * Inflation goes through ViewDataBinding with the item's layout, using either the default
 * component or one the caller passes in.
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

@SuppressWarnings({"ALL"})
public abstract class MenuLoginBinding extends ViewDataBinding {

    public final Button loginButton;
    public final ConstraintLayout rootLayout;
    public final Button registerButton;
    public final AppCompatTextView titleText;

    protected MenuLoginBinding(Object bindingComponent, View root, int localFieldCount,
                               Button loginButton, ConstraintLayout root0, Button registerButton,
                               AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        // The root0 parameter is stored as rootLayout. In MenuLoginBindingImpl it is the view from
        // slot 0 of the mapped bindings.
        this.rootLayout = root0;
        this.registerButton = registerButton;
        this.titleText = titleText;
    }


    public static MenuLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("SameParameterValue")
    public static MenuLoginBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Returns the binding registered for the login menu layout, cast to this type.
        return (MenuLoginBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.item_menu_login, root,
                attachToRoot, component);
    }
}
