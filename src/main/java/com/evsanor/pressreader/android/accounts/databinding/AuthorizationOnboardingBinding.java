/*
 * Wraps the root of the authorization_onboarding layout as a LinearLayout. There are no children
 * to look up, so bind only checks for null and casts. Both inflate overloads pass the inflated
 * root to bind.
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
 * Binds R.layout.authorization_onboarding, the onboarding area of the sign-in screen: a LinearLayout
 * root with no bound children.
 */
public final class AuthorizationOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AuthorizationOnboardingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.authorization_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationOnboardingBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null rootView is caught here and reported by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new AuthorizationOnboardingBinding((LinearLayout) rootView);
  }
}
