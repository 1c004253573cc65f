/*
 * Binds a co-branding banner whose layout is inflated straight into a parent the caller must
 * supply. The parent itself becomes the binding's root, and bind looks up the logo image and main
 * text beneath it. There is no detached inflate overload.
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

public final class ViewCoBrandingBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final TextView mainText;

  private ViewCoBrandingBannerBinding(@NonNull View rootView,
      @NonNull AppCompatImageView logoImageView, @NonNull TextView mainText) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoBrandingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message "parent" rather than
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the new views to it. That is
    // why bind is given the parent and searches beneath it.
    inflater.inflate(R.layout.view_co_branding_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCoBrandingBannerBinding bind(@NonNull View rootView) {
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

      // No cast is needed because the root is kept as a plain View.
      return new ViewCoBrandingBannerBinding(rootView, logoImageView, mainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id names whichever of logoImageView or mainText was looked up last, which is the one that
    // came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
