/*
 * Binds the suggestion title layout, a RelativeLayout root with two TextViews, clearButton and
 * title. bind looks up clear_button and then title, and builds the binding when both are present.
 * Otherwise it throws a NullPointerException carrying the first missing id's resource name. Both
 * inflate overloads route through bind, so every instance holds non-null views.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class SearchSuggestionTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as TextView, so the view with id clear_button must be a TextView or a subclass of
     * it.
     */
    @NonNull
    public final TextView clearButton;

    @NonNull
    public final TextView title;

    @NonNull
    public static SearchSuggestionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchSuggestionTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_suggestion_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind, which ensures every argument was found.
     */
    private SearchSuggestionTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView clearButton, @NonNull TextView title) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.title = title;
    }

    @NonNull
    public static SearchSuggestionTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.clear_button;
            // clear_button is checked first, so if both children are missing the message names
            // clear_button.
            TextView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new SearchSuggestionTitleBinding((RelativeLayout) rootView, clearButton, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
