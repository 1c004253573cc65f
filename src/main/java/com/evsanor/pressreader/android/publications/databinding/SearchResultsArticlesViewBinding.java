/*
 * Binds the articles results layout, a FrameLayout root holding a RecyclerView and a
 * SearchResultsAllStatusView, so callers reach both without their own id lookups. inflate either
 * leaves the new tree detached or adds it to the given parent. It then hands the tree to bind,
 * which checks for both children in turn and throws if one is missing.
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
import com.evsanor.pressreader.android.publications.view.SearchResultsAllStatusView;

public final class SearchResultsArticlesViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView searchResultsArticlesItemsView;

    @NonNull
    public final SearchResultsAllStatusView searchResultsArticlesLoadingStatusView;

    @NonNull
    public static SearchResultsArticlesViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form uses no parent, so the root's layout_ attributes are not turned
        // into LayoutParams until the caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultsArticlesViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the root itself; with true it would return the
        // parent, which is not the view bind expects.
        View root = inflater.inflate(R.layout.search_results_articles_view, parent, false);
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

    private SearchResultsArticlesViewBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView searchResultsArticlesItemsView,
            @NonNull SearchResultsAllStatusView searchResultsArticlesLoadingStatusView) {
        this.rootView = rootView;
        this.searchResultsArticlesItemsView = searchResultsArticlesItemsView;
        this.searchResultsArticlesLoadingStatusView = searchResultsArticlesLoadingStatusView;
    }

    @NonNull
    public static SearchResultsArticlesViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.search_results_articles_items_view;
            // The RecyclerView is checked before the status view, so when both are absent the
            // error names search_results_articles_items_view.
            RecyclerView searchResultsArticlesItemsView = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsArticlesItemsView == null) {
                break missingId;
            }

            id = R.id.search_results_articles_loading_status_view;
            // The lookup result is typed by the assignment target, so a view with this id that is
            // not a SearchResultsAllStatusView fails with ClassCastException rather than giving
            // null.
            SearchResultsAllStatusView searchResultsArticlesLoadingStatusView =
                    ViewBindings.findChildViewById(rootView, id);
            if (searchResultsArticlesLoadingStatusView == null) {
                break missingId;
            }

            return new SearchResultsArticlesViewBinding((FrameLayout) rootView, searchResultsArticlesItemsView,
                    searchResultsArticlesLoadingStatusView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
