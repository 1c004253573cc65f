/*
 * Binds the registration_view layout to typed fields: the inflate methods build the view tree and
 * pass it to bind, which finds the next, previous and process buttons and the ViewFlipper by id. A
 * binding is built only after all four lookups return a view, so every public field is non-null
 * and never changes. getRoot returns the LinearLayout at the top of that tree, which the caller
 * places on screen.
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

public final class RegistrationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button registrationNextButton;

  @NonNull
  public final Button registrationPreviousButton;

  @NonNull
  public final Button registrationProcessButton;

  @NonNull
  public final ViewFlipper registrationSwitcher;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private RegistrationViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button registrationNextButton, @NonNull Button registrationPreviousButton,
      @NonNull Button registrationProcessButton, @NonNull ViewFlipper registrationSwitcher) {
    this.rootView = rootView;
    this.registrationNextButton = registrationNextButton;
    this.registrationPreviousButton = registrationPreviousButton;
    this.registrationProcessButton = registrationProcessButton;
    this.registrationSwitcher = registrationSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is not attached, and the layout_ attributes on the layout's root
    // have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the add is done
    // just below; a true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.registration_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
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

      id = R.id.registration_switcher;
      ViewFlipper registrationSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (registrationSwitcher == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when all four children
      // were found.
      return new RegistrationViewBinding((LinearLayout) rootView, registrationNextButton,
          registrationPreviousButton, registrationProcessButton, registrationSwitcher);
    }
    // The labeled break leaves id at the lookup that failed, so if only the previous button is
    // absent the message ends with the resource name, in package:type/entry form, of
    // registration_previous_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
