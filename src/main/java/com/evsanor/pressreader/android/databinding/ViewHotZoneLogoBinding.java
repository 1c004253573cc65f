/*
 * Binds the hot-zone logo layout, a LinearLayout root holding two text views, broughtToYouBy and
 * sponsorName. Either inflate overload builds the tree and hands it to bind. bind checks that both
 * text views are present and throws with the missing id's resource name if not.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ViewHotZoneLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView broughtToYouBy;

  @NonNull
  public final TextView sponsorName;

  private ViewHotZoneLogoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView broughtToYouBy, @NonNull TextView sponsorName) {
    this.rootView = rootView;
    this.broughtToYouBy = broughtToYouBy;
    this.sponsorName = sponsorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotZoneLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotZoneLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the layout params only; attachToParent alone decides whether the
    // view is added.
    View root = inflater.inflate(R.layout.view_hot_zone_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotZoneLogoBinding bind(@NonNull View rootView) {
    int id;
    // broughtToYouBy is checked first, so if both text views are absent the exception names
    // brought_to_you_by.
    missingId: {
      id = R.id.brought_to_you_by;
      TextView broughtToYouBy = ViewBindings.findChildViewById(rootView, id);
      if (broughtToYouBy == null) {
        break missingId;
      }

      id = R.id.sponsor_name;
      TextView sponsorName = ViewBindings.findChildViewById(rootView, id);
      if (sponsorName == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new ViewHotZoneLogoBinding((LinearLayout) rootView, broughtToYouBy, sponsorName);
    }
    // Only reached through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
