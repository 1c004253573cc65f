/*
 * Binds the sorting spinner item layout, whose root is itself a TextView with no children to look
 * up. bind only checks for null and casts, so the root and text1 end up as the same object.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evsanor.pressreader.android.publications.R;

public final class SortingSpinnerItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView, so setting text on either changes the one TextView.
     */
    @NonNull
    public final TextView text1;

    @NonNull
    public static SortingSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SortingSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sorting_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    private SortingSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @NonNull
    public static SortingSpinnerItemBinding bind(@NonNull View rootView) {
        // A null argument throws a NullPointerException with message "rootView" instead of failing
        // later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView text1 = (TextView) rootView;

        return new SortingSpinnerItemBinding((TextView) rootView, text1);
    }
}
