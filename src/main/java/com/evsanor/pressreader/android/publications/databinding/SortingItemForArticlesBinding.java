/*
 * Binds the articles sorting layout, R.layout.sorting_item_for_articles, whose FrameLayout root
 * holds an AppCompatSpinner. The spinner id, publications_sorting_spinner, is the same one
 * SortingItemBinding looks up, so the two bindings differ only in which layout inflate uses. bind
 * checks for the spinner and throws with its resource name when it is absent.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class SortingItemForArticlesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatSpinner publicationsSortingSpinner;

    @NonNull
    public static SortingItemForArticlesBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SortingItemForArticlesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sorting_item_for_articles, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private SortingItemForArticlesBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatSpinner publicationsSortingSpinner) {
        this.rootView = rootView;
        this.publicationsSortingSpinner = publicationsSortingSpinner;
    }

    @NonNull
    public static SortingItemForArticlesBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.publications_sorting_spinner;
            // The lookup is scoped to this root, so the shared id resolves to this layout's
            // spinner even if another sorting layout is on screen.
            AppCompatSpinner publicationsSortingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (publicationsSortingSpinner == null) {
                break missingId;
            }

            return new SortingItemForArticlesBinding((FrameLayout) rootView, publicationsSortingSpinner);
        }
        // Reached only when the spinner lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
