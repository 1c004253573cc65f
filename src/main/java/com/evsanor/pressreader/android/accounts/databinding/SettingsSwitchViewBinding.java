/*
 * Binds a settings switch row whose FrameLayout root holds a divider, a name TextView and a
 * SwitchCompat. Inflation goes through bind. bind finds each child by ID and builds a binding with
 * final fields, or throws with the resource name of the first child that is absent.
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
 * A view binding class for the layout file settings_switch_view.xml.
 */
public final class SettingsSwitchViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView name;

    /**
     * Looked up last, so it is reported as missing only when divider and name were both found.
     */
    @NonNull
    public final SwitchCompat switchView;

    @NonNull
    /**
     * Inflates a new SettingsSwitchViewBinding from inflater.
     */
    public static SettingsSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the row detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    /**
     * Inflates a new SettingsSwitchViewBinding from inflater, and attach to or overwrite
     * parent based on attachToParent argument.
     */
    public static SettingsSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Adding the row by hand after inflating keeps the returned view as the row itself, while
        // passing parent still gives it layout params. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.settings_switch_view, parent, false);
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

    private SettingsSwitchViewBinding(@NonNull FrameLayout rootView, @NonNull View divider,
            @NonNull TextView name, @NonNull SwitchCompat switchView) {
        this.rootView = rootView;
        this.divider = divider;
        this.name = name;
        this.switchView = switchView;
    }

    @NonNull
    public static SettingsSwitchViewBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its resource name.
        int id;
        // Each failed lookup leaves id on that child's resource. For example, a layout lacking
        // switch_view ends with id equal to R.id.switch_view, and its full resource name goes into
        // the exception.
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

            id = R.id.switch_view;
            SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            // Casts the root; any other root type throws ClassCastException here, after all
            // lookups have succeeded.
            return new SettingsSwitchViewBinding((FrameLayout) rootView, divider, name, switchView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
