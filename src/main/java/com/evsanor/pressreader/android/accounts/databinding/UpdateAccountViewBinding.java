/*
 * Binds the update account screen: a LinearLayout root containing a ViewFlipper, a
 * CreateAccountView, a buttons LinearLayout and next, previous and process buttons. Inflation ends
 * in bind. bind looks up each child by ID and stops at the first absent one, throwing with its
 * resource name; otherwise it passes all the views to the private constructor. The root is exposed
 * twice, through getRoot and through the public rootView field, and both hold the same
 * LinearLayout.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.accounts.R;
import com.evsanor.pressreader.android.accounts.registration.view.CreateAccountView;

/**
 * A view binding class for the layout file update_account_view.xml.
 */
public final class UpdateAccountViewBinding implements ViewBinding {
    /**
     * Backs getRoot and holds the same object as the public rootView field, because bind passes
     * the cast root for both.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout buttonsView;

    @NonNull
    public final CreateAccountView personalInfo;

    @NonNull
    public final Button registrationNextButton;

    @NonNull
    public final Button registrationPreviousButton;

    @NonNull
    public final Button registrationProcessButton;

    /**
     * Not looked up by ID; bind fills it with the root view itself.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ViewFlipper viewSwitcher;

    @NonNull
    /**
     * Inflates a new UpdateAccountViewBinding from inflater.
     */
    public static UpdateAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the layout detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    /**
     * Inflates a new UpdateAccountViewBinding from inflater, and attach to or overwrite
     * parent based on attachToParent argument.
     */
    public static UpdateAccountViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here. The root is added by hand when
        // attachToParent is true, and that case requires a non-null parent.
        View root = inflater.inflate(R.layout.update_account_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    private UpdateAccountViewBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout buttonsView, @NonNull CreateAccountView personalInfo,
            @NonNull Button registrationNextButton, @NonNull Button registrationPreviousButton,
            @NonNull Button registrationProcessButton, @NonNull LinearLayout rootView,
            @NonNull ViewFlipper viewSwitcher) {
        this.rootLayout = rootLayout;
        this.buttonsView = buttonsView;
        this.personalInfo = personalInfo;
        this.registrationNextButton = registrationNextButton;
        this.registrationPreviousButton = registrationPreviousButton;
        this.registrationProcessButton = registrationProcessButton;
        this.rootView = rootView;
        this.viewSwitcher = viewSwitcher;
    }

    @NonNull
    public static UpdateAccountViewBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its resource name.
        int id;
        // Lookups run in a fixed order and id is set before each one, so after a break it names
        // the first missing child. For example, with all buttons present but view_switcher absent,
        // the exception reports R.id.view_switcher.
        missingId: {
            id = R.id.buttons_view;
            LinearLayout buttonsView = ViewBindings.findChildViewById(rootView, id);
            if (buttonsView == null) {
                break missingId;
            }

            id = R.id.personal_info;
            CreateAccountView personalInfo = ViewBindings.findChildViewById(rootView, id);
            if (personalInfo == null) {
                break missingId;
            }

            id = R.id.registration_next_button;
            Button registrationNextButton = ViewBindings.findChildViewById(rootView, id);
            if (registrationNextButton == null) {
                break missingId;
            }

            id = R.id.registration_previous_button;
            Button registrationPreviousButton = ViewBindings.findChildViewById(rootView, id);
            if (registrationPreviousButton == null) {
                break missingId;
            }

            id = R.id.registration_process_button;
            Button registrationProcessButton = ViewBindings.findChildViewById(rootView, id);
            if (registrationProcessButton == null) {
                break missingId;
            }

            // This cast runs before the view_switcher lookup, so a root that is not a LinearLayout
            // throws ClassCastException before view_switcher is checked.
            LinearLayout rootView1 = (LinearLayout) rootView;

            id = R.id.view_switcher;
            ViewFlipper viewSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (viewSwitcher == null) {
                break missingId;
            }

            // Reached only once all six lookups succeed. The cast root fills rootLayout and
            // rootView1 fills the rootView field, so both refer to the same view.
            return new UpdateAccountViewBinding((LinearLayout) rootView, buttonsView, personalInfo,
                    registrationNextButton, registrationPreviousButton, registrationProcessButton,
                    rootView1, viewSwitcher);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
