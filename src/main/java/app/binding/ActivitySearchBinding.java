/*
 * Finds the search screen's toolbar and the back button and search field inside it once, by id,
 * when the layout is inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ch.welvalia.R;

/**
 * View binding of activity_search: the toolbar, and in it the back button and the search field.
 */
public final class ActivitySearchBinding implements ViewBinding {
    /**
     * Returned by getRoot; every lookup below searches inside it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ToolbarLayout toolbarLayout;

    /** The toolbar's row: back and the search field. */
    public static final class ToolbarLayout {
        @NonNull
        public final ImageView back;

        @NonNull
        public final SearchView search;

        /**
         * Looks up back and search under the toolbar_layout view, so both ids must sit inside that
         * container.
         */
        ToolbarLayout(@NonNull View root) {
            this.back = root.findViewById(R.id.back);
            this.search = root.findViewById(R.id.search);
        }
    }

    /**
     * The toolbar_layout view is found first, and ToolbarLayout then resolves its two children
     * from it.
     */
    private ActivitySearchBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.toolbarLayout = new ToolbarLayout(rootView.findViewById(R.id.toolbar_layout));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must put the root on screen
        // itself, for example through setContentView.
        return new ActivitySearchBinding((LinearLayout) inflater.inflate(R.layout.activity_search, null, false));
    }
}
