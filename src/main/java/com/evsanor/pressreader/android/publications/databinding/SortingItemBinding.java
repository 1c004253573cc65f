/*
 * Binds the sorting item layout, a FrameLayout root holding one AppCompatSpinner with id
 * publications_sorting_spinner. Both inflate overloads end in bind, which finds the spinner and
 * wraps it with the root, or throws naming the missing id.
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

public final class SortingItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Public and final: callers read it directly, and it cannot be reassigned after the
     * constructor sets it.
     */
    @NonNull
    public final AppCompatSpinner publicationsSortingSpinner;

    @NonNull
    public static SortingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SortingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams for the root; whether the root joins that parent is
        // decided by attachToParent below.
        View root = inflater.inflate(R.layout.sorting_item, parent, false);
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

    private SortingItemBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatSpinner publicationsSortingSpinner) {
        this.rootView = rootView;
        this.publicationsSortingSpinner = publicationsSortingSpinner;
    }

    @NonNull
    public static SortingItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.publications_sorting_spinner;
            // A view with this id that is not an AppCompatSpinner fails with ClassCastException at
            // this assignment instead of giving null.
            AppCompatSpinner publicationsSortingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (publicationsSortingSpinner == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; any other root type throws ClassCastException
            // here.
            return new SortingItemBinding((FrameLayout) rootView, publicationsSortingSpinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
