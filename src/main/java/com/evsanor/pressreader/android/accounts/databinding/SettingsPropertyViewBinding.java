/*
 * Binds a settings property row: a FrameLayout root with a divider and two TextViews for a name
 * and a value. Both inflate overloads end in bind. bind resolves each child by ID in a fixed order
 * and hands the results to the private constructor, or throws naming the first ID not found.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.accounts.R;

/**
 * A view binding class for the layout file settings_property_view.xml.
 */
public final class SettingsPropertyViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; the three children below are found inside this view.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView value;

    @NonNull
    /**
     * Inflates a new SettingsPropertyViewBinding from inflater.
     */
    public static SettingsPropertyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    /**
     * Inflates a new SettingsPropertyViewBinding from inflater, and attach to or overwrite
     * parent based on attachToParent argument.
     */
    public static SettingsPropertyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params, and the row is added by hand so the returned
        // root is the row itself. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.settings_property_view, parent, false);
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

    private SettingsPropertyViewBinding(@NonNull FrameLayout rootView, @NonNull View divider,
            @NonNull TextView name, @NonNull TextView value) {
        this.rootView = rootView;
        this.divider = divider;
        this.name = name;
        this.value = value;
    }

    @NonNull
    public static SettingsPropertyViewBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its resource name.
        int id;
        // The lookup order decides which ID is reported: divider, then name, then value. So if
        // name and value are both missing, only name appears in the message.
        missingId: {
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

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // Reached only when all three children were found; a root that is not a FrameLayout
            // fails at this cast.
            return new SettingsPropertyViewBinding((FrameLayout) rootView, divider, name, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
