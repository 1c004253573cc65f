/*
 * Binds the interests results layout: a FrameLayout root with a RecyclerView for the items and a
 * LoadingStatusView beside it. bind resolves both children by id before constructing anything. A
 * caller therefore gets either a binding with both fields non-null or a NullPointerException
 * naming the missing id. The inflate overloads differ only in whether the new tree is attached to
 * a parent before bind runs.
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

public final class SearchResultsInterestsViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView searchResultsInterestsItemsView;

    @NonNull
    public final LoadingStatusView searchResultsInterestsLoadingStatusView;

    @NonNull
    public static SearchResultsInterestsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultsInterestsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout parameters; attaching is left to the addView
        // below so the returned view stays the inflated root.
        View root = inflater.inflate(R.layout.search_results_interests_view, parent, false);
        // parent is dereferenced only in this branch, so a null parent is allowed only with
        // attachToParent false.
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

    private SearchResultsInterestsViewBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView searchResultsInterestsItemsView,
            @NonNull LoadingStatusView searchResultsInterestsLoadingStatusView) {
        this.rootView = rootView;
        this.searchResultsInterestsItemsView = searchResultsInterestsItemsView;
        this.searchResultsInterestsLoadingStatusView = searchResultsInterestsLoadingStatusView;
    }

    @NonNull
    public static SearchResultsInterestsViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.search_results_interests_items_view;
            RecyclerView searchResultsInterestsItemsView = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsInterestsItemsView == null) {
                break missingId;
            }

            id = R.id.search_results_interests_loading_status_view;
            // Found children stay in locals until both lookups succeed, so a failed bind leaves no
            // partial binding behind.
            LoadingStatusView searchResultsInterestsLoadingStatusView = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsInterestsLoadingStatusView == null) {
                break missingId;
            }

            return new SearchResultsInterestsViewBinding((FrameLayout) rootView, searchResultsInterestsItemsView,
                    searchResultsInterestsLoadingStatusView);
        }
        // Reached only through a break, with id holding the last id assigned before it;
        // getResourceName gives that id's full package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
