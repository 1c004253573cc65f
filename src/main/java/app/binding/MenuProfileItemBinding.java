/*
 * Binds the profile menu item, whose root is itself the user-name TextView. inflate creates the
 * view unattached, adds it to the parent if asked, and leaves the wrapping to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.welvalia.LayoutResources;

/**
 * View binding of item_menu_profile.
 */
public final class MenuProfileItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView userName;

    /**
     * Both arguments refer to the same view when built through bind.
     */
    private MenuProfileItemBinding(@NonNull TextView rootView, @NonNull TextView userName) {
        this.rootView = rootView;
        this.userName = userName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.item_menu_profile, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        // Shares bind with callers that already hold an inflated view.
        return bind(root);
    }

    @NonNull
    public static MenuProfileItemBinding bind(@NonNull View rootView) {
        // The root fills both fields, so getRoot and userName are one TextView. A root of any
        // other type throws ClassCastException here.
        return new MenuProfileItemBinding((TextView) rootView, (TextView) rootView);
    }
}
