/*
 * Same pattern for the tablet banner, with an added separator view. The layout is inflated into a
 * required parent, and that parent is bound as the root. logoImageView, mainText and separator are
 * then looked up beneath it. bind throws, naming the first of the three that is missing.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ViewCoBrandingBannerTabletBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final View separator;

  private ViewCoBrandingBannerTabletBinding(@NonNull View rootView,
      @NonNull AppCompatImageView logoImageView, @NonNull TextView mainText,
      @NonNull View separator) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.mainText = mainText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoBrandingBannerTabletBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation work is done.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches immediately because parent is non-null, so bind then sees the layout's views as
    // descendants of parent.
    inflater.inflate(R.layout.view_co_branding_banner_tablet, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCoBrandingBannerTabletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logoImageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // separator is typed as a plain View, so any view class with this id satisfies the lookup.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // rootView is stored as passed, so getRoot returns the parent given to inflate rather than
      // an element of the layout.
      return new ViewCoBrandingBannerTabletBinding(rootView, logoImageView, mainText, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
