/*
 * Gives typed access to the three children of the search status layout: a MaterialButton, a
 * ProgressBar and a TextView inside a LinearLayout root. Both inflate overloads end in bind, which
 * looks the children up by id and builds the binding only when all three exist; otherwise it
 * throws, naming the first one absent. The private constructor sets every field once, so a binding
 * always refers to views of one inflated tree.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evsanor.pressreader.android.publications.R;

public final class SearchResultsAllStatusViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton loadingStatusViewButton;

    @NonNull
    public final ProgressBar loadingStatusViewProgress;

    @NonNull
    public final TextView loadingStatusViewText;

    @NonNull
    public static SearchResultsAllStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultsAllStatusViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater fit the root's LayoutParams to that
        // parent while still returning the root itself, which bind needs; addView then attaches
        // it.
        View root = inflater.inflate(R.layout.search_results_all_status_view, parent, false);
        // A non-null parent is required when attachToParent is true, because addView is called on
        // it.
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

    private SearchResultsAllStatusViewBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton loadingStatusViewButton,
            @NonNull ProgressBar loadingStatusViewProgress, @NonNull TextView loadingStatusViewText) {
        this.rootView = rootView;
        this.loadingStatusViewButton = loadingStatusViewButton;
        this.loadingStatusViewProgress = loadingStatusViewProgress;
        this.loadingStatusViewText = loadingStatusViewText;
    }

    @NonNull
    public static SearchResultsAllStatusViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run button, then progress, then text. For example, if the button exists but
            // the progress bar does not, the break leaves id at R.id.loading_status_view_progress
            // and the text view is never searched.
            id = R.id.loading_status_view_button;
            MaterialButton loadingStatusViewButton = ViewBindings.findChildViewById(rootView, id);
            if (loadingStatusViewButton == null) {
                break missingId;
            }

            id = R.id.loading_status_view_progress;
            ProgressBar loadingStatusViewProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingStatusViewProgress == null) {
                break missingId;
            }

            id = R.id.loading_status_view_text;
            TextView loadingStatusViewText = ViewBindings.findChildViewById(rootView, id);
            if (loadingStatusViewText == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root passed in is not a LinearLayout, even when
            // all children were found.
            return new SearchResultsAllStatusViewBinding((LinearLayout) rootView, loadingStatusViewButton,
                    loadingStatusViewProgress, loadingStatusViewText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
