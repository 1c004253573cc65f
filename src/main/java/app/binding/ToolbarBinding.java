/*
 * Binds the logo, settings and subscribe button children of a toolbar RelativeLayout;
 * ActivityMainBinding in this document holds one as toolbarContainer. bind resolves each child by
 * id and calls the private constructor only once all three are present. getRoot returns the
 * RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.welvalia.IdResources;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView settings;

    @NonNull
    public final TextView subscribeToolbarButton;

    private ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
            @NonNull ImageView settings, @NonNull TextView subscribeToolbarButton) {
        this.rootView = rootView;
        this.logo = logo;
        this.settings = settings;
        this.subscribeToolbarButton = subscribeToolbarButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * On the first missing child, bind throws NullPointerException with the resource name of that
     * id, and the later lookups never run. For example, if logo is found but settings is not, the
     * message names settings and subscribeToolbarButton is never looked up.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        missingId: {
            id = IdResources.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = IdResources.settings;
            ImageView settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = IdResources.subscribeToolbarButton;
            TextView subscribeToolbarButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeToolbarButton == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a RelativeLayout.
            return new ToolbarBinding((RelativeLayout) rootView, logo, settings,
                    subscribeToolbarButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
