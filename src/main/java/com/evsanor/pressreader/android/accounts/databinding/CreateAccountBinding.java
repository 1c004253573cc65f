/*
 * Binds the create_account layout, pairing a CreateAccountView with a nested toolbar binding under
 * a LinearLayout root. The toolbar is found as a plain view and then handed to
 * AuthorizationDialogToolbarBinding.bind, so callers get that binding object rather than a raw
 * view. The root is exposed twice: through getRoot and through the public rootView field.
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

import com.evsanor.pressreader.android.accounts.R;
import com.evsanor.pressreader.android.accounts.registration.view.CreateAccountView;
import com.evsanor.pressreader.android.databinding.AuthorizationDialogToolbarBinding;

public final class CreateAccountBinding implements ViewBinding {
  /**
   * Private reference to the root that backs getRoot. It is the same object as the public rootView
   * field; the trailing underscore only keeps the two names apart.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CreateAccountView createAccountView;

  @NonNull
  public final AuthorizationDialogToolbarBinding registrationDialogToolbar;

  @NonNull
  public final LinearLayout rootView;

  private CreateAccountBinding(@NonNull LinearLayout rootView_,
      @NonNull CreateAccountView createAccountView,
      @NonNull AuthorizationDialogToolbarBinding registrationDialogToolbar,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.createAccountView = createAccountView;
    this.registrationDialogToolbar = registrationDialogToolbar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.create_account_view;
      CreateAccountView createAccountView = ViewBindings.findChildViewById(rootView, id);
      if (createAccountView == null) {
        break missingId;
      }

      id = R.id.registration_dialog_toolbar;
      // Looked up as a plain View, since only the nested binding's bind needs it, and that call
      // takes a View.
      View registrationDialogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (registrationDialogToolbar == null) {
        break missingId;
      }
      AuthorizationDialogToolbarBinding binding_registrationDialogToolbar = AuthorizationDialogToolbarBinding.bind(registrationDialogToolbar);

      // The single cast result is passed for both root parameters, which keeps rootView_ and
      // rootView identical. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new CreateAccountBinding(rootLayout, createAccountView,
          binding_registrationDialogToolbar, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
