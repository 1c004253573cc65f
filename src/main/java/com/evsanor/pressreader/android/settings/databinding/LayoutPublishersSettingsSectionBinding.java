/*
 * Gives typed access to the publishers settings section, a LinearLayout with a title, a divider
 * and a single SettingsItemView row. inflate builds the tree and forwards its root to bind. bind
 * checks the three required children and returns a binding holding them, or throws with the name
 * of the first missing one. The smallest of these section bindings, it follows the same
 * inflate-then-bind sequence.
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

public final class LayoutPublishersSettingsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView; both are set from one cast in bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final SettingsItemView itemPublishers;

  @NonNull
  public final TextView tvTitle;

  private LayoutPublishersSettingsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View divider,
      @NonNull SettingsItemView itemPublishers, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.itemPublishers = itemPublishers;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishersSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishersSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the layout params here. The view joins parent in the
    // following step, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_publishers_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishersSettingsSectionBinding bind(@NonNull View rootView) {
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // Before each search, id is set to the ID being searched for. A null result breaks out of the
    // labelled block, so the code after it reports exactly that ID. The order is divider,
    // itemPublishers, tvTitle, and only the first missing view is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemPublishers;
      SettingsItemView itemPublishers = ViewBindings.findChildViewById(rootView, id);
      if (itemPublishers == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPublishersSettingsSectionBinding((LinearLayout) rootView, container, divider,
          itemPublishers, tvTitle);
    }
    // The message uses the resource name rather than the raw integer, for example the full name of
    // the divider ID when the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
