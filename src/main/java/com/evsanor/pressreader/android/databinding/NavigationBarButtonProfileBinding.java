/*
 * Binds the navigation_bar_button_profile layout, a LinearLayout root with an icon, an AvatarView
 * photo and a title, to typed fields. inflate builds the layout and calls bind, which finds icon,
 * profile_photo and title in that order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.view.AvatarView;

public final class NavigationBarButtonProfileBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AvatarView profilePhoto;

  /**
   * Filled by casting the root rather than by an id lookup, so it always equals rootView_.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private NavigationBarButtonProfileBinding(@NonNull LinearLayout rootView_, @NonNull ImageView icon,
      @NonNull AvatarView profilePhoto, @NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.icon = icon;
    this.profilePhoto = profilePhoto;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NavigationBarButtonProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attachment happens afterwards through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static NavigationBarButtonProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_bar_button_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBarButtonProfileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.profile_photo;
      // The layout must declare an AvatarView under profile_photo; another view type fails with
      // ClassCastException on this assignment.
      AvatarView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      // Cast ahead of the title lookup, so a root of the wrong type fails with ClassCastException
      // before a missing title could be reported.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NavigationBarButtonProfileBinding((LinearLayout) rootView, icon, profilePhoto,
          root, title);
    }
    // Reports only the first missing id, since the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
