/*
 * Binds the debug settings section: a LinearLayout root holding a title, a divider and six
 * settings item rows. bind casts the root first, then looks up each child by id in order and
 * throws at the first one it cannot find, naming that id. The same root LinearLayout is exposed by
 * getRoot and again as the container field. The combined settings screen binding calls bind on its
 * sectionDebug view, so these errors can surface through that screen too.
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

public final class LayoutDebugSettingsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind never looks it up by id.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Typed as a plain View, so a widget of any kind under this id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * The lookup is generic and casts to the declared type, so a widget under this id that is not a
   * SettingsItemView fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SettingsItemView itemDebugMode;

  @NonNull
  public final SettingsItemView itemInternalCommand;

  @NonNull
  public final SettingsItemView itemOnboardingFullReset;

  @NonNull
  public final SettingsItemView itemOnboardingSkipReset;

  @NonNull
  public final SettingsItemView itemResetHotspot;

  @NonNull
  public final SettingsItemView itemServiceName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes the root for both rootView and container.
   */
  private LayoutDebugSettingsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View divider,
      @NonNull SettingsItemView itemDebugMode, @NonNull SettingsItemView itemInternalCommand,
      @NonNull SettingsItemView itemOnboardingFullReset,
      @NonNull SettingsItemView itemOnboardingSkipReset,
      @NonNull SettingsItemView itemResetHotspot, @NonNull SettingsItemView itemServiceName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.itemDebugMode = itemDebugMode;
    this.itemInternalCommand = itemInternalCommand;
    this.itemOnboardingFullReset = itemOnboardingFullReset;
    this.itemOnboardingSkipReset = itemOnboardingSkipReset;
    this.itemResetHotspot = itemResetHotspot;
    this.itemServiceName = itemServiceName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDebugSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDebugSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the parent only supplies layout
    // params; addView below attaches the root and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_debug_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDebugSettingsSectionBinding bind(@NonNull View rootView) {
    // After a break, this holds the id of the view that was not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemDebugMode;
      SettingsItemView itemDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (itemDebugMode == null) {
        break missingId;
      }

      id = R.id.itemInternalCommand;
      SettingsItemView itemInternalCommand = ViewBindings.findChildViewById(rootView, id);
      if (itemInternalCommand == null) {
        break missingId;
      }

      id = R.id.itemOnboardingFullReset;
      SettingsItemView itemOnboardingFullReset = ViewBindings.findChildViewById(rootView, id);
      if (itemOnboardingFullReset == null) {
        break missingId;
      }

      id = R.id.itemOnboardingSkipReset;
      SettingsItemView itemOnboardingSkipReset = ViewBindings.findChildViewById(rootView, id);
      if (itemOnboardingSkipReset == null) {
        break missingId;
      }

      id = R.id.itemResetHotspot;
      SettingsItemView itemResetHotspot = ViewBindings.findChildViewById(rootView, id);
      if (itemResetHotspot == null) {
        break missingId;
      }

      id = R.id.itemServiceName;
      SettingsItemView itemServiceName = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceName == null) {
        break missingId;
      }

      // tvTitle is checked last. For example, a layout that lacks both divider and tvTitle reports
      // only divider, because the first failure ends the block.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed next to root, so rootView and container hold the same
      // instance.
      return new LayoutDebugSettingsSectionBinding((LinearLayout) rootView, root, divider,
          itemDebugMode, itemInternalCommand, itemOnboardingFullReset, itemOnboardingSkipReset,
          itemResetHotspot, itemServiceName, tvTitle);
    }
    // The message uses the id from the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
