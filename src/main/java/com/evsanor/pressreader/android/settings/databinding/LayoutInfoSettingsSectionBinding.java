/*
 * Gives typed access to the views of the info settings section. It is a LinearLayout root with a
 * title, a divider and five SettingsItemView rows: feedback, licenses, privacy policy, terms of
 * use and version. Inflating goes through the three-argument inflate, which always ends in bind.
 * bind resolves the root and each child, and only when all are present does it call the private
 * constructor. Any lookup that fails stops the process with an exception naming the resource.
 */
package com.evsanor.pressreader.android.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.settings.R;
import com.evsanor.pressreader.android.settings.ui.view.SettingsItemView;

public final class LayoutInfoSettingsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, reachable under a public field because bind hands the one cast
   * root to both constructor parameters.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final SettingsItemView itemFeedback;

  @NonNull
  public final SettingsItemView itemLicenses;

  @NonNull
  public final SettingsItemView itemPrivacyPolicy;

  @NonNull
  public final SettingsItemView itemTermsOfUse;

  @NonNull
  public final SettingsItemView itemVersion;

  @NonNull
  public final TextView tvTitle;

  private LayoutInfoSettingsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View divider,
      @NonNull SettingsItemView itemFeedback, @NonNull SettingsItemView itemLicenses,
      @NonNull SettingsItemView itemPrivacyPolicy, @NonNull SettingsItemView itemTermsOfUse,
      @NonNull SettingsItemView itemVersion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.itemFeedback = itemFeedback;
    this.itemLicenses = itemLicenses;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemTermsOfUse = itemTermsOfUse;
    this.itemVersion = itemVersion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached section; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params match it; the inflater never attaches here.
    // Attachment depends solely on attachToParent.
    View root = inflater.inflate(R.layout.layout_info_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoSettingsSectionBinding bind(@NonNull View rootView) {
    // This cast requires the layout's root to be a LinearLayout. Any other root type fails with a
    // ClassCastException before any child lookup runs.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // The lookups run as a chain: divider, then the five rows in the order feedback, licenses,
    // privacy policy, terms of use, version, then tvTitle. The first null jumps past the return
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemFeedback;
      SettingsItemView itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.itemLicenses;
      SettingsItemView itemLicenses = ViewBindings.findChildViewById(rootView, id);
      if (itemLicenses == null) {
        break missingId;
      }

      id = R.id.itemPrivacyPolicy;
      SettingsItemView itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.itemTermsOfUse;
      SettingsItemView itemTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (itemTermsOfUse == null) {
        break missingId;
      }

      id = R.id.itemVersion;
      SettingsItemView itemVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six child lookups returned non-null views.
      return new LayoutInfoSettingsSectionBinding((LinearLayout) rootView, container, divider,
          itemFeedback, itemLicenses, itemPrivacyPolicy, itemTermsOfUse, itemVersion, tvTitle);
    }
    // getResourceName converts the failing ID into a readable resource name. The resulting
    // NullPointerException carries that name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
