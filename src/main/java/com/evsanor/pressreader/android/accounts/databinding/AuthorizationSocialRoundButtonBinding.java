/*
 * Wraps the authorization_social_round_button layout: a LinearLayout root holding an OvalButton
 * and a text label. bind finds both children, each required, and only then casts the root, so a
 * missing child is reported by id before a wrong root type is noticed. Both inflate overloads lead
 * into bind, so a binding obtained either way has both fields non-null.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.accounts.R;
import com.evsanor.pressreader.android.accounts.authorization.view.OvalButton;

public final class AuthorizationSocialRoundButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OvalButton authorizationSocialRoundButtonOvalButton;

  @NonNull
  public final TextView authorizationSocialRoundButtonText;

  private AuthorizationSocialRoundButtonBinding(@NonNull LinearLayout rootView,
      @NonNull OvalButton authorizationSocialRoundButtonOvalButton,
      @NonNull TextView authorizationSocialRoundButtonText) {
    this.rootView = rootView;
    this.authorizationSocialRoundButtonOvalButton = authorizationSocialRoundButtonOvalButton;
    this.authorizationSocialRoundButtonText = authorizationSocialRoundButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationSocialRoundButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationSocialRoundButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root rather than the parent, which bind needs.
    // attachToParent true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.authorization_social_round_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationSocialRoundButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that on break it names the missing child. If only the text
    // view is absent, id ends as authorization_social_round_button_text and the exception message
    // ends with that entry name.
    missingId: {
      id = R.id.authorization_social_round_button_oval_button;
      OvalButton authorizationSocialRoundButtonOvalButton = ViewBindings.findChildViewById(rootView, id);
      if (authorizationSocialRoundButtonOvalButton == null) {
        break missingId;
      }

      id = R.id.authorization_social_round_button_text;
      TextView authorizationSocialRoundButtonText = ViewBindings.findChildViewById(rootView, id);
      if (authorizationSocialRoundButtonText == null) {
        break missingId;
      }

      return new AuthorizationSocialRoundButtonBinding((LinearLayout) rootView,
          authorizationSocialRoundButtonOvalButton, authorizationSocialRoundButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
