/*
 * Wraps an inflated settings checkbox row: a FrameLayout root holding a SwitchCompat, two
 * TextViews and a divider View, each exposed as a final field. Both inflate overloads end in bind.
 * bind finds every child by ID and either builds the binding through the private constructor or
 * throws, naming the first ID it could not find. Callers that already have the inflated view can
 * call bind directly; the binding holds only these references.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.accounts.R;

/**
 * A view binding class for the layout file settings_checkbox_view.xml.
 */
public final class SettingsCheckboxViewBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, so the ViewBinding contract hands out the
     * layout's top-level view.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwitchCompat checkbox;

    @NonNull
    public final TextView description;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView name;

    @NonNull
    /**
     * Inflates a new SettingsCheckboxViewBinding from inflater.
     */
    public static SettingsCheckboxViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    /**
     * Inflates a new SettingsCheckboxViewBinding from inflater, and attach to or overwrite
     * parent based on attachToParent argument.
     */
    public static SettingsCheckboxViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params, and attaching is done by hand,
        // so bind always receives the inflated row itself. When attachToParent is true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.settings_checkbox_view, parent, false);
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

    private SettingsCheckboxViewBinding(@NonNull FrameLayout rootView,
            @NonNull SwitchCompat checkbox, @NonNull TextView description, @NonNull View divider,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.description = description;
        this.divider = divider;
        this.name = name;
    }

    @NonNull
    public static SettingsCheckboxViewBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its resource name.
        int id;
        // A failed lookup breaks past the return with id still set to that child. For example, if
        // the checkbox is found but the description is absent, the message ends with the full
        // resource name of R.id.description.
        missingId: {
            id = R.id.checkbox;
            SwitchCompat checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Throws ClassCastException if the view given to bind is not a FrameLayout.
            return new SettingsCheckboxViewBinding((FrameLayout) rootView, checkbox, description,
                    divider, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
