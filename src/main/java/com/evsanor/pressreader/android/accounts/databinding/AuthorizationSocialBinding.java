/*
 * Wraps the authorization_social layout along with three included sub-layouts: a toolbar, an
 * onboarding section and a recovery section, each bound through its own binding class. bind walks
 * the tree in a fixed order. Optional views are fetched without touching id and may stay null,
 * while required ones set id first and abort through the labeled block if absent. The nested bind
 * calls run as each include is found, so a missing view inside an include throws from that class,
 * not from here. The root must be a LinearLayout.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.accounts.R;
import com.evsanor.pressreader.android.databinding.AuthorizationDialogToolbarBinding;

public final class AuthorizationSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Nullable fields are looked up but never checked, so bind does not fail when these ids are
   * absent, and callers must test them for null before use.
   */
  @Nullable
  public final LinearLayout authorizationContainer;

  @NonNull
  public final AuthorizationDialogToolbarBinding authorizationDialogToolbar;

  @NonNull
  public final AuthorizationOnboardingBinding authorizationOnboarding;

  @NonNull
  public final AuthorizationRecoveryBinding authorizationRecovery;

  @NonNull
  public final LinearLayout mainFrame;

  @Nullable
  public final ScrollView mainScroolFrame;

  /**
   * Holds the same LinearLayout as the private root field returned by getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @Nullable
  public final View signInDivider;

  @Nullable
  public final TextView signInLabel;

  @Nullable
  public final RelativeLayout signinHeader;

  @NonNull
  public final ViewFlipper viewFlipper;

  private AuthorizationSocialBinding(@NonNull LinearLayout root,
      @Nullable LinearLayout authorizationContainer,
      @NonNull AuthorizationDialogToolbarBinding authorizationDialogToolbar,
      @NonNull AuthorizationOnboardingBinding authorizationOnboarding,
      @NonNull AuthorizationRecoveryBinding authorizationRecovery,
      @NonNull LinearLayout mainFrame, @Nullable ScrollView mainScroolFrame,
      @NonNull LinearLayout rootView, @Nullable View signInDivider,
      @Nullable TextView signInLabel, @Nullable RelativeLayout signinHeader,
      @NonNull ViewFlipper viewFlipper) {
    this.root = root;
    this.authorizationContainer = authorizationContainer;
    this.authorizationDialogToolbar = authorizationDialogToolbar;
    this.authorizationOnboarding = authorizationOnboarding;
    this.authorizationRecovery = authorizationRecovery;
    this.mainFrame = mainFrame;
    this.mainScroolFrame = mainScroolFrame;
    this.rootView = rootView;
    this.signInDivider = signInDivider;
    this.signInLabel = signInLabel;
    this.signinHeader = signinHeader;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AuthorizationSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. A non-null parent is needed when
    // attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.authorization_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationSocialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout authorizationContainer = ViewBindings.findChildViewById(rootView, R.id.authorization_container);
      id = R.id.authorization_dialog_toolbar;
      View authorizationDialogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (authorizationDialogToolbar == null) {
        break missingId;
      }
      // Binding the include right away means its own required children are checked here, before
      // main_frame and view_flipper. A failure there surfaces with the include's missing id.
      AuthorizationDialogToolbarBinding binding_authorizationDialogToolbar = AuthorizationDialogToolbarBinding.bind(authorizationDialogToolbar);

      id = R.id.authorization_onboarding;
      View authorizationOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (authorizationOnboarding == null) {
        break missingId;
      }
      AuthorizationOnboardingBinding binding_authorizationOnboarding = AuthorizationOnboardingBinding.bind(authorizationOnboarding);

      id = R.id.authorization_recovery;
      View authorizationRecovery = ViewBindings.findChildViewById(rootView, id);
      if (authorizationRecovery == null) {
        break missingId;
      }
      // AuthorizationRecoveryBinding.bind casts its argument to LinearLayout, so the view with id
      // authorization_recovery must be a LinearLayout that also holds all four recovery children.
      AuthorizationRecoveryBinding binding_authorizationRecovery = AuthorizationRecoveryBinding.bind(authorizationRecovery);

      id = R.id.main_frame;
      LinearLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      ScrollView mainScroolFrame = ViewBindings.findChildViewById(rootView, R.id.main_scrool_frame);

      // This cast happens before view_flipper is checked, so a root of the wrong type throws
      // ClassCastException even when view_flipper is also missing.
      LinearLayout root = (LinearLayout) rootView;

      View signInDivider = ViewBindings.findChildViewById(rootView, R.id.sign_in_divider);

      TextView signInLabel = ViewBindings.findChildViewById(rootView, R.id.sign_in_label);

      RelativeLayout signinHeader = ViewBindings.findChildViewById(rootView, R.id.signin_header);

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The first argument and root are the same view, which fills both the private root and the
      // public rootView field.
      return new AuthorizationSocialBinding((LinearLayout) rootView, authorizationContainer,
          binding_authorizationDialogToolbar, binding_authorizationOnboarding,
          binding_authorizationRecovery, mainFrame, mainScroolFrame, root, signInDivider,
          signInLabel, signinHeader, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
