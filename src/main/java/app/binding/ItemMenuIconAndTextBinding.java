/*
 * Exposes the icon-and-title menu row's root, image and title to callers. The inflate methods
 * create the generated subclass through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;

/**
 * Data binding of item_menu_icon_and_text (implemented by ImageTitleBindingImpl).
 */
public abstract class ItemMenuIconAndTextBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    /**
     * Stores the views in parameter order after the base constructor takes the component, the root
     * and the count of observable fields.
     */
    protected ItemMenuIconAndTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ImageView image
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.image = image;
        this.title = title;
    }

    /**
     * Takes the default component from DataBindingUtil and delegates to the four-argument
     * overload.
     */
    @NonNull
    public static ItemMenuIconAndTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast to this type, so the binding made for item_menu_icon_and_text must be a
     * subclass of it; otherwise a ClassCastException is thrown.
     */
    @NonNull
    public static ItemMenuIconAndTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMenuIconAndTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.item_menu_icon_and_text, root, attachToRoot, component);
    }
}
