/*
 * Binds the general settings section: a LinearLayout root holding a title and eleven settings item
 * rows. inflate creates the layout detached, attaches it only on request, then calls bind. bind
 * casts the root, looks up all twelve children in the order written, and throws at the first one
 * it cannot find, naming that id. The root is exposed twice, through getRoot and through
 * container. The combined settings screen binding calls bind on its sectionGeneral view, so a
 * missing row here surfaces as that screen's error.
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

public final class LayoutGeneralSettingsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as the root; bind passes the cast root here instead of looking it up.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * This and the ten SettingsItemView fields below it are all required; bind fails if any one is
   * absent.
   */
  @NonNull
  public final SettingsItemView itemAccordion;

  @NonNull
  public final SettingsItemView itemDataAccess;

  @NonNull
  public final SettingsItemView itemDataManagement;

  @NonNull
  public final SettingsItemView itemDelivery;

  @NonNull
  public final SettingsItemView itemInternalStorage;

  @NonNull
  public final SettingsItemView itemNotifications;

  @NonNull
  public final SettingsItemView itemRemoveIssues;

  @NonNull
  public final SettingsItemView itemStartScreen;

  @NonNull
  public final SettingsItemView itemStoragePath;

  @NonNull
  public final SettingsItemView itemTheme;

  @NonNull
  public final SettingsItemView itemTips;

  /**
   * The debug section uses the same tvTitle id, but bind searches only within this section's
   * rootView, so this field gets this section's title.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are matched by position. Swapping two SettingsItemView arguments in bind would
   * still compile but would store the wrong rows in the fields.
   */
  private LayoutGeneralSettingsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull SettingsItemView itemAccordion,
      @NonNull SettingsItemView itemDataAccess, @NonNull SettingsItemView itemDataManagement,
      @NonNull SettingsItemView itemDelivery, @NonNull SettingsItemView itemInternalStorage,
      @NonNull SettingsItemView itemNotifications, @NonNull SettingsItemView itemRemoveIssues,
      @NonNull SettingsItemView itemStartScreen, @NonNull SettingsItemView itemStoragePath,
      @NonNull SettingsItemView itemTheme, @NonNull SettingsItemView itemTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.itemAccordion = itemAccordion;
    this.itemDataAccess = itemDataAccess;
    this.itemDataManagement = itemDataManagement;
    this.itemDelivery = itemDelivery;
    this.itemInternalStorage = itemInternalStorage;
    this.itemNotifications = itemNotifications;
    this.itemRemoveIssues = itemRemoveIssues;
    this.itemStartScreen = itemStartScreen;
    this.itemStoragePath = itemStoragePath;
    this.itemTheme = itemTheme;
    this.itemTips = itemTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static LayoutGeneralSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGeneralSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the parent only supplies layout
    // params; attaching happens below.
    View root = inflater.inflate(R.layout.layout_general_settings_section, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGeneralSettingsSectionBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the single throw after it.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // ahead of any missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.itemAccordion;
      SettingsItemView itemAccordion = ViewBindings.findChildViewById(rootView, id);
      if (itemAccordion == null) {
        break missingId;
      }

      id = R.id.itemDataAccess;
      SettingsItemView itemDataAccess = ViewBindings.findChildViewById(rootView, id);
      if (itemDataAccess == null) {
        break missingId;
      }

      id = R.id.itemDataManagement;
      SettingsItemView itemDataManagement = ViewBindings.findChildViewById(rootView, id);
      if (itemDataManagement == null) {
        break missingId;
      }

      id = R.id.itemDelivery;
      SettingsItemView itemDelivery = ViewBindings.findChildViewById(rootView, id);
      if (itemDelivery == null) {
        break missingId;
      }

      id = R.id.itemInternalStorage;
      SettingsItemView itemInternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemInternalStorage == null) {
        break missingId;
      }

      id = R.id.itemNotifications;
      SettingsItemView itemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifications == null) {
        break missingId;
      }

      id = R.id.itemRemoveIssues;
      SettingsItemView itemRemoveIssues = ViewBindings.findChildViewById(rootView, id);
      if (itemRemoveIssues == null) {
        break missingId;
      }

      id = R.id.itemStartScreen;
      SettingsItemView itemStartScreen = ViewBindings.findChildViewById(rootView, id);
      if (itemStartScreen == null) {
        break missingId;
      }

      id = R.id.itemStoragePath;
      SettingsItemView itemStoragePath = ViewBindings.findChildViewById(rootView, id);
      if (itemStoragePath == null) {
        break missingId;
      }

      id = R.id.itemTheme;
      SettingsItemView itemTheme = ViewBindings.findChildViewById(rootView, id);
      if (itemTheme == null) {
        break missingId;
      }

      id = R.id.itemTips;
      SettingsItemView itemTips = ViewBindings.findChildViewById(rootView, id);
      if (itemTips == null) {
        break missingId;
      }

      // Checked last. For example, if both itemTheme and tvTitle are missing, only itemTheme is
      // reported, because the first failure ends the block.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and root are the same object passed twice, so getRoot and container return one
      // view.
      return new LayoutGeneralSettingsSectionBinding((LinearLayout) rootView, root, itemAccordion,
          itemDataAccess, itemDataManagement, itemDelivery, itemInternalStorage, itemNotifications,
          itemRemoveIssues, itemStartScreen, itemStoragePath, itemTheme, itemTips, tvTitle);
    }
    // Builds the message from the resource name of the stored id, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
