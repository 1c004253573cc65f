/*
 * Wraps the authorization_social_button layout, whose logo image and text are both optional. bind
 * looks them up and stores whatever it finds, null included, so it never throws for a missing
 * child and accepts any View as root.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.accounts.R;

public final class AuthorizationSocialButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the layout has no button_logo view, so callers must check before setting an image.
   */
  @Nullable
  public final ImageView buttonLogo;

  @Nullable
  public final TextView buttonText;

  private AuthorizationSocialButtonBinding(@NonNull View rootView, @Nullable ImageView buttonLogo,
      @Nullable TextView buttonText) {
    this.rootView = rootView;
    this.buttonLogo = buttonLogo;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationSocialButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationSocialButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself. With attachToParent true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.authorization_social_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationSocialButtonBinding bind(@NonNull View rootView) {
    ImageView buttonLogo = ViewBindings.findChildViewById(rootView, R.id.button_logo);

    TextView buttonText = ViewBindings.findChildViewById(rootView, R.id.button_text);

    return new AuthorizationSocialButtonBinding(rootView, buttonLogo, buttonText);
  }
}
