/*
 * Wraps the menu spacer's root view, which has no child views to look up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.welvalia.LayoutResources;

/**
 * View binding of item_menu_spacer.
 */
public final class ItemMenuSpacerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemMenuSpacerBinding(@NonNull View rootView) {
        this.rootView = rootView;

    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuSpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, so the spacer's own root is returned. It is added to parent
        // afterwards only when asked, and parent must then be non-null.
        View root = inflater.inflate(LayoutResources.item_menu_spacer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps whatever view it is given, without any checks.
     */
    @NonNull
    public static ItemMenuSpacerBinding bind(@NonNull View rootView) {
        return new ItemMenuSpacerBinding(rootView);
    }
}
