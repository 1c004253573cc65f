/*
 * Binds item_menu_subscribe, whose FrameLayout root holds a subscribe button. inflate inflates
 * detached, attaches to the parent only when asked, and passes the root to bind, so both entry
 * points share the same lookup and check. A layout without the button fails at bind time with a
 * message naming the layout, rather than later at first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.welvalia.LayoutResources;
import ch.welvalia.R;

/**
 * View binding of item_menu_subscribe.
 */
public final class SubscribeItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button subscribeButton;

    private SubscribeItemBinding(@NonNull FrameLayout rootView, @NonNull Button subscribeButton) {
        this.rootView = rootView;
        this.subscribeButton = subscribeButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not the parent; a true
        // attachToParent with a null parent throws NullPointerException in addView.
        View root = inflater.inflate(LayoutResources.item_menu_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscribeItemBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById looks only among the root's children and their
        // descendants, never at the root itself, and returns null when the root is not a
        // ViewGroup.
        Button subscribeButton = ViewBindings.findChildViewById(rootView, R.id.subscribeButton);
        if (subscribeButton == null) {
            throw new NullPointerException("Missing required view in item_menu_subscribe");
        }
        return new SubscribeItemBinding((FrameLayout) rootView, subscribeButton);
    }
}
