/*
 * Wraps an author info view tree in a plain view binding. bind looks up seven required children of
 * a given root by ID and builds an instance only when all of them are present, with the final
 * fields pointing at them. getRoot returns the root, which bind assumes to be a ConstraintLayout.
 * A missing child ends the lookup with a NullPointerException naming that child's resource.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.welvalia.IdResources;

public final class AuthorInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView biography;

    @NonNull
    public final Button emailButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView origin;

    @NonNull
    public final Button xButton;

    @NonNull
    public final ImageView divider;

    private AuthorInfoBinding(@NonNull ConstraintLayout root, @NonNull TextView biography,
            @NonNull Button emailButton, @NonNull ImageView image, @NonNull TextView name,
            @NonNull TextView origin, @NonNull Button xButton, @NonNull ImageView divider) {
        this.root = root;
        this.biography = biography;
        this.emailButton = emailButton;
        this.image = image;
        this.name = name;
        this.origin = origin;
        this.xButton = xButton;
        this.divider = divider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AuthorInfoBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. It is set before each search, so after a break it names
        // exactly the view that was missing.
        int id;
        // Leaving this block by break skips the constructor and falls through to the error path;
        // reaching its end means every lookup succeeded. Lookups stop at the first missing view,
        // so if both author_name and divider are absent, only author_name is reported.
        missingId: {
            id = IdResources.author_biography;
            TextView biography = ViewBindings.findChildViewById(rootView, id);
            if (biography == null) {
                break missingId;
            }
            id = IdResources.author_email_btn;
            Button emailButton = ViewBindings.findChildViewById(rootView, id);
            if (emailButton == null) {
                break missingId;
            }
            id = IdResources.author_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = IdResources.author_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = IdResources.author_origin;
            TextView origin = ViewBindings.findChildViewById(rootView, id);
            if (origin == null) {
                break missingId;
            }
            id = IdResources.author_x_btn;
            Button xButton = ViewBindings.findChildViewById(rootView, id);
            if (xButton == null) {
                break missingId;
            }
            id = IdResources.divider;
            ImageView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The root is cast, not searched. A root of another type fails here with a
            // ClassCastException rather than the missing-view message.
            return new AuthorInfoBinding((ConstraintLayout) rootView, biography, emailButton, image, name, origin, xButton, divider);
        }
        // getResourceName turns the numeric ID into its package:type/name form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
