/*
 * Binds the simple progress layout, whose LinearLayout root is the only view it exposes; no child
 * lookups are made. Both inflate overloads reach bind, which rejects null and wraps the root.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evsanor.pressreader.android.accounts.R;

/**
 * A view binding class for the layout file simple_progress.xml.
 */
public final class SimpleProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    /**
     * Inflates a new SimpleProgressBinding from inflater.
     */
    public static SimpleProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    /**
     * Inflates a new SimpleProgressBinding from inflater, and attach to or overwrite
     * parent based on attachToParent argument.
     */
    public static SimpleProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent, since the inflated root is added to it
        // by hand.
        View root = inflater.inflate(R.layout.simple_progress, parent, false);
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

    private SimpleProgressBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SimpleProgressBinding bind(@NonNull View rootView) {
        // The annotation does not block null at runtime; without this check a null would pass the
        // cast and be stored as the root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException.
        return new SimpleProgressBinding((LinearLayout) rootView);
    }
}
