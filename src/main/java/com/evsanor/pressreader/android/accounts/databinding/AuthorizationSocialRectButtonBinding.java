/*
 * Binds the authorization_social_rect_button layout, whose root is itself the single
 * MaterialButton. bind checks for a null root, casts it, and stores the same button in both the
 * private root and the public field.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.evsanor.pressreader.android.accounts.R;

public final class AuthorizationSocialRectButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Identical to getRoot(); there are no child views to look up.
   */
  @NonNull
  public final MaterialButton authorizationSocialRectButtonButton;

  private AuthorizationSocialRectButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton authorizationSocialRectButtonButton) {
    this.rootView = rootView;
    this.authorizationSocialRectButtonButton = authorizationSocialRectButtonButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationSocialRectButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationSocialRectButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.authorization_social_rect_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationSocialRectButtonBinding bind(@NonNull View rootView) {
    // Rejects a null root here, because casting null alone would succeed and leave both fields
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton throws ClassCastException here.
    MaterialButton authorizationSocialRectButtonButton = (MaterialButton) rootView;

    return new AuthorizationSocialRectButtonBinding((MaterialButton) rootView,
        authorizationSocialRectButtonButton);
  }
}
