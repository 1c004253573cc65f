/*
 * Holds typed references to the views of the pr_settings layout, so callers reach the fragment
 * container, the menu frame and the toolbar without their own lookups. Either inflate overload
 * builds the view tree and passes it to bind, and bind can also be called directly on a tree that
 * already exists. bind looks up each view by id and builds the object only after both required
 * views are found; a missing one ends in a NullPointerException naming its id.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class PrSettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout settingsFragmentContainer;

  @Nullable
  public final FrameLayout settingsFragmentMenu;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static PrSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is left to the next step; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.pr_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private PrSettingsBinding(@NonNull View rootView,
      @NonNull FrameLayout settingsFragmentContainer,
      @Nullable FrameLayout settingsFragmentMenu, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.settingsFragmentContainer = settingsFragmentContainer;
    this.settingsFragmentMenu = settingsFragmentMenu;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrSettingsBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.settings_fragment_container;
      FrameLayout settingsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.settings_fragment_menu;
      // This lookup has no null check because the menu frame is optional, so the binding keeps
      // null in that field when the view is absent.
      FrameLayout settingsFragmentMenu = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PrSettingsBinding(rootView, settingsFragmentContainer,
          settingsFragmentMenu, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
