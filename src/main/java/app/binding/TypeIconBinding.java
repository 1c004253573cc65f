/*
 * Wraps an included type icon layout in a plain view binding whose root is a LinearLayout holding
 * an icon image and its text. bind looks up the two children by ID and builds the instance only if
 * both exist. Otherwise it throws a NullPointerException naming the missing resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.welvalia.IdResources;

public final class TypeIconBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The same object as the root, since bind passes rootView for both.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final TextView typeIconText;

    private TypeIconBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull ImageView typeIcon, @NonNull TextView typeIconText) {
        this.root = root;
        this.container = container;
        this.typeIcon = typeIcon;
        this.typeIconText = typeIconText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TypeIconBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a LinearLayout fails with a
        // ClassCastException even if both children exist.
        LinearLayout container = (LinearLayout) rootView;
        int id;
        missingId: {
            id = IdResources.typeIcon;
            ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }
            id = IdResources.typeIconText;
            TextView typeIconText = ViewBindings.findChildViewById(rootView, id);
            if (typeIconText == null) {
                break missingId;
            }
            return new TypeIconBinding((LinearLayout) rootView, container, typeIcon, typeIconText);
        }
        // id still holds the last ID looked up, which is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
