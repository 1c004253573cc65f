/*
 * Binds four views of an action bar to a ConstraintLayout root that already exists: back, bookmark
 * and share images plus a subscribe text button. bind looks each child up by id in a fixed order
 * and constructs the binding only once all four are found. The private constructor just stores
 * them, and getRoot hands back the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.welvalia.IdResources;

public final class ArticleActionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView bookmark;

    @NonNull
    public final ImageView share;

    @NonNull
    public final TextView subscribeToolbarButton;

    private ArticleActionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
            @NonNull ImageView bookmark, @NonNull ImageView share,
            @NonNull TextView subscribeToolbarButton) {
        this.rootView = rootView;
        this.back = back;
        this.bookmark = bookmark;
        this.share = share;
        this.subscribeToolbarButton = subscribeToolbarButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first id not found. For example, when back and
     * bookmark exist but share does not, the message ends with the resource name of
     * IdResources.share and subscribeToolbarButton is never looked up.
     */
    @NonNull
    public static ArticleActionsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        // id is reassigned before every lookup so that a break leaves it holding the id that
        // failed.
        missingId: {
            id = IdResources.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = IdResources.bookmark;
            ImageView bookmark = ViewBindings.findChildViewById(rootView, id);
            if (bookmark == null) {
                break missingId;
            }

            id = IdResources.share;
            ImageView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = IdResources.subscribeToolbarButton;
            TextView subscribeToolbarButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeToolbarButton == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed in is not a
            // ConstraintLayout, even when every child was found.
            return new ArticleActionsBinding((ConstraintLayout) rootView, back, bookmark, share,
                    subscribeToolbarButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
