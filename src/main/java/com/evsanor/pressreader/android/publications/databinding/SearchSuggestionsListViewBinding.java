/*
 * Binds the suggestions list layout, a LinearLayout root holding one RecyclerView for the
 * suggestion items. inflate creates the tree and attaches it to the given parent only when asked.
 * bind then resolves the RecyclerView, throwing with its resource name when it is absent.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class SearchSuggestionsListViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView searchSuggestionsItemsView;

    @NonNull
    public static SearchSuggestionsListViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes are not applied until the caller adds it
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchSuggestionsListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attach false here and calling addView afterwards makes inflate return the
        // LinearLayout root instead of the parent.
        View root = inflater.inflate(R.layout.search_suggestions_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private SearchSuggestionsListViewBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView searchSuggestionsItemsView) {
        this.rootView = rootView;
        this.searchSuggestionsItemsView = searchSuggestionsItemsView;
    }

    @NonNull
    public static SearchSuggestionsListViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labeled block holds a single lookup, so a break always leaves id equal to
        // R.id.search_suggestions_items_view.
        missingId: {
            id = R.id.search_suggestions_items_view;
            RecyclerView searchSuggestionsItemsView = ViewBindings.findChildViewById(rootView, id);
            if (searchSuggestionsItemsView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new SearchSuggestionsListViewBinding((LinearLayout) rootView, searchSuggestionsItemsView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
