/*
 * Gives typed access to the views of the hotspot settings section: a LinearLayout root holding a
 * title TextView, a divider and three SettingsItemView rows. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required child by ID, in a fixed order. It
 * either builds the binding through the private constructor or throws, naming the first ID it
 * could not find. Callers then use the public final fields for the rows and getRoot for the
 * section itself.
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

public final class LayoutHotspotSettingsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, since bind casts the root once and passes it for
   * both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final SettingsItemView itemHotSpot;

  @NonNull
  public final SettingsItemView itemLocation;

  @NonNull
  public final SettingsItemView itemSponsor;

  @NonNull
  public final TextView tvTitle;

  private LayoutHotspotSettingsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View divider,
      @NonNull SettingsItemView itemHotSpot, @NonNull SettingsItemView itemLocation,
      @NonNull SettingsItemView itemSponsor, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.itemHotSpot = itemHotSpot;
    this.itemLocation = itemLocation;
    this.itemSponsor = itemSponsor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotspotSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add
    // getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotspotSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent without adding the view. Attaching is done in the next step only when requested, so
    // the view is added at most once.
    View root = inflater.inflate(R.layout.layout_hotspot_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotspotSettingsSectionBinding bind(@NonNull View rootView) {
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // Each step stores the ID before searching, so when a lookup returns null and the block is
    // left, id still holds the missing view's ID. Checking stops at the first miss, in the order
    // divider, itemHotSpot, itemLocation, itemSponsor, tvTitle.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemHotSpot;
      SettingsItemView itemHotSpot = ViewBindings.findChildViewById(rootView, id);
      if (itemHotSpot == null) {
        break missingId;
      }

      id = R.id.itemLocation;
      SettingsItemView itemLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemLocation == null) {
        break missingId;
      }

      id = R.id.itemSponsor;
      SettingsItemView itemSponsor = ViewBindings.findChildViewById(rootView, id);
      if (itemSponsor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutHotspotSettingsSectionBinding((LinearLayout) rootView, container, divider,
          itemHotSpot, itemLocation, itemSponsor, tvTitle);
    }
    // The numeric ID is turned into its resource name for the message. A missing view ends in a
    // NullPointerException instead of a null field, so every field of a constructed binding is
    // non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
