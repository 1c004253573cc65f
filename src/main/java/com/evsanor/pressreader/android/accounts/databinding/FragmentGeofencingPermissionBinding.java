/*
 * Holds the fragment_geofencing_permission layout: a LinearLayout root with btnContinue and
 * btnCancel Buttons. bind looks up btn_continue, then btn_cancel, and builds the binding only when
 * both exist; otherwise it throws a NullPointerException naming the first missing one. The binding
 * sets no listeners and only exposes the two buttons.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsanor.pressreader.android.accounts.R;

/**
 * A view binding class for the layout file fragment_geofencing_permission.xml.
 */
public final class FragmentGeofencingPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public static FragmentGeofencingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGeofencingPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the root because attachToRoot is false. A given parent still provides
        // layout params, and addView attaches the root only when attachToParent is true, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_geofencing_permission, parent, false);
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

    private FragmentGeofencingPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue, @NonNull Button btnCancel) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnCancel = btnCancel;
    }

    @NonNull
    public static FragmentGeofencingPermissionBinding bind(@NonNull View rootView) {
        int id;
        // If both buttons are missing, id still holds btn_continue when the block is left, so the
        // message names btn_continue.
        missingId: {
            id = R.id.btn_continue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new FragmentGeofencingPermissionBinding((LinearLayout) rootView, btnContinue, btnCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
