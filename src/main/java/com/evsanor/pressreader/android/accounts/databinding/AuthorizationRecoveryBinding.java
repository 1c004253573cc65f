/*
 * Wraps the authorization_recovery layout. The static inflate methods build the view tree, and
 * bind looks up the button, progress bar, user-name input layout and its edit text under the root,
 * then keeps them in public final fields. The root must be a LinearLayout, and each of the four
 * child lookups is required. So bind either returns a binding with every field set or throws.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evsanor.pressreader.android.accounts.R;

public final class AuthorizationRecoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton recoveryBtnRecovery;

  @NonNull
  public final ProgressBar recoveryProgressbar;

  @NonNull
  public final TextInputLayout recoveryUserName;

  @NonNull
  public final EditText recoveryUserNameEdit;

  /**
   * Same object as the root, exposed again under this name, so changing its visibility or children
   * also affects what getRoot() returns.
   */
  @NonNull
  public final LinearLayout recoveryViewFrame;

  private AuthorizationRecoveryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton recoveryBtnRecovery, @NonNull ProgressBar recoveryProgressbar,
      @NonNull TextInputLayout recoveryUserName, @NonNull EditText recoveryUserNameEdit,
      @NonNull LinearLayout recoveryViewFrame) {
    this.rootView = rootView;
    this.recoveryBtnRecovery = recoveryBtnRecovery;
    this.recoveryProgressbar = recoveryProgressbar;
    this.recoveryUserName = recoveryUserName;
    this.recoveryUserNameEdit = recoveryUserNameEdit;
    this.recoveryViewFrame = recoveryViewFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and it
    // returns the layout root rather than the parent, which bind needs. Attaching happens by hand
    // afterwards, so a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.authorization_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationRecoveryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if recovery_progressbar is absent, the button is found, id becomes
    // recovery_progressbar, and the message ends in id/recovery_progressbar.
    missingId: {
      id = R.id.recovery_btn_recovery;
      MaterialButton recoveryBtnRecovery = ViewBindings.findChildViewById(rootView, id);
      if (recoveryBtnRecovery == null) {
        break missingId;
      }

      id = R.id.recovery_progressbar;
      ProgressBar recoveryProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (recoveryProgressbar == null) {
        break missingId;
      }

      id = R.id.recovery_user_name;
      TextInputLayout recoveryUserName = ViewBindings.findChildViewById(rootView, id);
      if (recoveryUserName == null) {
        break missingId;
      }

      id = R.id.recovery_user_name_edit;
      EditText recoveryUserNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (recoveryUserNameEdit == null) {
        break missingId;
      }

      LinearLayout recoveryViewFrame = (LinearLayout) rootView;

      return new AuthorizationRecoveryBinding((LinearLayout) rootView, recoveryBtnRecovery,
          recoveryProgressbar, recoveryUserName, recoveryUserNameEdit, recoveryViewFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
