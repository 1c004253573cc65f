/*
 * Wraps the sign-in prompt layout's LinearLayout root and its login button in typed fields. The
 * private constructor is reached only through bind. bind casts the given view to LinearLayout, so
 * a root of any other type throws ClassCastException, and it finds the button by its id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.welvalia.IdResources;

/**
 * View binding of the sign-in prompt shown in place of a list that needs an account.
 */
public final class SignupPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  private SignupPromptBinding(@NonNull LinearLayout rootView, @NonNull Button loginButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupPromptBinding bind(@NonNull View rootView) {
    return new SignupPromptBinding((LinearLayout) rootView, rootView.findViewById(IdResources.loginButton));
  }
}
