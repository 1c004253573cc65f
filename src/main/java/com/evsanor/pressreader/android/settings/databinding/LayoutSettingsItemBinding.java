/*
 * Binds the views of one settings row: a CheckBox, a LinearLayout and title and description
 * TextViews. Unlike the section bindings, inflate takes a required parent. The row's views are
 * added straight into that parent, and the parent itself is what bind searches and stores as root.
 * bind makes no cast of the root and accepts any View that contains the four IDs.
 */
package com.evsanor.pressreader.android.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.settings.R;

public final class LayoutSettingsItemBinding implements ViewBinding {
  /**
   * When created through inflate, this is the parent passed in, not a newly created view. getRoot
   * therefore returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private LayoutSettingsItemBinding(@NonNull View rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout llContainer, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.llContainer = llContainer;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException whose message is "parent", before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent. That
    // is why bind is then called on parent rather than on the inflate result.
    inflater.inflate(R.layout.layout_settings_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSettingsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order checkbox, llContainer, tvDescription, tvTitle. id is updated before
    // each one so that a null exits the block with the failing ID still in hand.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutSettingsItemBinding(rootView, checkbox, llContainer, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
