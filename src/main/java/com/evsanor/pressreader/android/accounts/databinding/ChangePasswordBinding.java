/*
 * Binds the change_password layout, whose LinearLayout root holds a nested form layout, current,
 * new and confirm password inputs, a new e-mail input and a confirm button. Both inflate overloads
 * end in bind, which looks up each child once by id. It returns a binding only when all six are
 * present; otherwise it throws, naming the first absent one. Callers reach the widgets through the
 * public final fields and the root through getRoot.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evsanor.pressreader.android.accounts.R;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextInputLayout confirmPassword;

  @NonNull
  public final TextInputLayout currentPassword;

  /**
   * Nested LinearLayout found by id beneath the root; it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout form;

  @NonNull
  public final TextInputLayout newEmail;

  @NonNull
  public final TextInputLayout newPassword;

  private ChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton confirmButton,
      @NonNull TextInputLayout confirmPassword, @NonNull TextInputLayout currentPassword,
      @NonNull LinearLayout form, @NonNull TextInputLayout newEmail,
      @NonNull TextInputLayout newPassword) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.confirmPassword = confirmPassword;
    this.currentPassword = currentPassword;
    this.form = form;
    this.newEmail = newEmail;
    this.newPassword = newPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the inflated root. Adding the root
    // to it is left to the attachToParent branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so the exception always reports the earliest absent id in that
    // order. With confirm_button present and confirm_password absent, the message names
    // confirm_password even if later ids are also absent.
    missingId: {
      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      TextInputLayout confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.current_password;
      TextInputLayout currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.new_email;
      TextInputLayout newEmail = ViewBindings.findChildViewById(rootView, id);
      if (newEmail == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputLayout newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after every child is found. A root of
      // another type therefore throws ClassCastException rather than the missing-view error.
      return new ChangePasswordBinding((LinearLayout) rootView, confirmButton, confirmPassword,
          currentPassword, form, newEmail, newPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
