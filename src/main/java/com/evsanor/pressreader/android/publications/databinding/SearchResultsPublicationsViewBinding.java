/*
 * Binds the publications results layout, a FrameLayout root holding a RecyclerView of items and a
 * LoadingStatusView. Callers get an instance from inflate, which creates the tree from
 * R.layout.search_results_publications_view, or from bind on a tree that already exists. Both
 * paths check the two children and fail fast with the missing id's name.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.view.LoadingStatusView;

public final class SearchResultsPublicationsViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView searchResultsPublicationsItemsView;

    @NonNull
    public final LoadingStatusView searchResultsPublicationsLoadingStatusView;

    @NonNull
    public static SearchResultsPublicationsViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the view comes back detached and without
        // parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultsPublicationsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_results_publications_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the view bind received, typed as FrameLayout. This is the view a caller must add
        // to a container when inflate was called without attaching.
        return rootView;
    }

    private SearchResultsPublicationsViewBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView searchResultsPublicationsItemsView,
            @NonNull LoadingStatusView searchResultsPublicationsLoadingStatusView) {
        this.rootView = rootView;
        this.searchResultsPublicationsItemsView = searchResultsPublicationsItemsView;
        this.searchResultsPublicationsLoadingStatusView = searchResultsPublicationsLoadingStatusView;
    }

    @NonNull
    public static SearchResultsPublicationsViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.search_results_publications_items_view;
            // An absent RecyclerView ends the search at once; the status view is looked up only
            // after this one succeeds.
            RecyclerView searchResultsPublicationsItemsView = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsPublicationsItemsView == null) {
                break missingId;
            }

            id = R.id.search_results_publications_loading_status_view;
            LoadingStatusView searchResultsPublicationsLoadingStatusView =
                    ViewBindings.findChildViewById(rootView, id);
            if (searchResultsPublicationsLoadingStatusView == null) {
                break missingId;
            }

            // bind accepts any view, but the root must be a FrameLayout or this cast throws
            // ClassCastException.
            return new SearchResultsPublicationsViewBinding((FrameLayout) rootView, searchResultsPublicationsItemsView,
                    searchResultsPublicationsLoadingStatusView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
