/*
 * Gives typed access to the reading settings section. Its LinearLayout root holds a title, a
 * divider and seven SettingsItemView rows: full screen, full screen highlight, sleep, smart flow,
 * smart zoom, translation and text to speech. An inflated or supplied root passes through bind,
 * which fetches every child by ID before constructing the binding. The constructor only stores
 * references and is private, so bind is the single route to an instance. A missing child aborts
 * binding with an exception instead of leaving a field empty.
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

public final class LayoutReadingSettingsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, published under its own field name. bind supplies the cast root for
   * both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final SettingsItemView itemFullScreen;

  @NonNull
  public final SettingsItemView itemFullScreenHighlight;

  @NonNull
  public final SettingsItemView itemSleep;

  @NonNull
  public final SettingsItemView itemSmartFlow;

  @NonNull
  public final SettingsItemView itemSmartZoom;

  @NonNull
  public final SettingsItemView itemTranslation;

  @NonNull
  public final SettingsItemView itemTts;

  @NonNull
  public final TextView tvTitle;

  private LayoutReadingSettingsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View divider,
      @NonNull SettingsItemView itemFullScreen,
      @NonNull SettingsItemView itemFullScreenHighlight, @NonNull SettingsItemView itemSleep,
      @NonNull SettingsItemView itemSmartFlow, @NonNull SettingsItemView itemSmartZoom,
      @NonNull SettingsItemView itemTranslation, @NonNull SettingsItemView itemTts,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.itemFullScreen = itemFullScreen;
    this.itemFullScreenHighlight = itemFullScreenHighlight;
    this.itemSleep = itemSleep;
    this.itemSmartFlow = itemSmartFlow;
    this.itemSmartZoom = itemSmartZoom;
    this.itemTranslation = itemTranslation;
    this.itemTts = itemTts;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadingSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: no parent is given for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadingSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent. The
    // explicit addView afterwards avoids a second add, which attaching at inflate time and then
    // again here would cause.
    View root = inflater.inflate(R.layout.layout_reading_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadingSettingsSectionBinding bind(@NonNull View rootView) {
    // Fails with a ClassCastException if the layout's root is not a LinearLayout, before any of
    // the nine lookups.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // There are nine lookups, run in declaration order from divider through the seven rows to
    // tvTitle. Each writes its ID to id first, so breaking out on a null leaves id naming the view
    // that was not found, and later lookups are skipped.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemFullScreen;
      SettingsItemView itemFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (itemFullScreen == null) {
        break missingId;
      }

      id = R.id.itemFullScreenHighlight;
      SettingsItemView itemFullScreenHighlight = ViewBindings.findChildViewById(rootView, id);
      if (itemFullScreenHighlight == null) {
        break missingId;
      }

      id = R.id.itemSleep;
      SettingsItemView itemSleep = ViewBindings.findChildViewById(rootView, id);
      if (itemSleep == null) {
        break missingId;
      }

      id = R.id.itemSmartFlow;
      SettingsItemView itemSmartFlow = ViewBindings.findChildViewById(rootView, id);
      if (itemSmartFlow == null) {
        break missingId;
      }

      id = R.id.itemSmartZoom;
      SettingsItemView itemSmartZoom = ViewBindings.findChildViewById(rootView, id);
      if (itemSmartZoom == null) {
        break missingId;
      }

      id = R.id.itemTranslation;
      SettingsItemView itemTranslation = ViewBindings.findChildViewById(rootView, id);
      if (itemTranslation == null) {
        break missingId;
      }

      id = R.id.itemTts;
      SettingsItemView itemTts = ViewBindings.findChildViewById(rootView, id);
      if (itemTts == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all nine children are present. Both the root parameter and container
      // receive the same LinearLayout.
      return new LayoutReadingSettingsSectionBinding((LinearLayout) rootView, container, divider,
          itemFullScreen, itemFullScreenHighlight, itemSleep, itemSmartFlow, itemSmartZoom,
          itemTranslation, itemTts, tvTitle);
    }
    // Converts the remembered ID into its resource name for the exception. If the ID is not a
    // known resource, getResourceName throws its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
