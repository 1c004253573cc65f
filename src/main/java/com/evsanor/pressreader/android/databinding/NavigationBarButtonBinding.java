/*
 * Binds the navigation_bar_button layout, a LinearLayout root holding a badge image, an icon and a
 * title, to typed fields. inflate builds the layout and calls bind, which looks up the badge, icon
 * and title in that order and throws a NullPointerException naming the first id it cannot find.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class NavigationBarButtonBinding implements ViewBinding {
  /**
   * Backs getRoot; the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  /**
   * Not looked up by id. bind fills it by casting the root itself, so it and rootView_ always
   * refer to one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  private NavigationBarButtonBinding(@NonNull LinearLayout rootView_, @NonNull ImageView badge,
      @NonNull ImageView icon, @NonNull LinearLayout rootView, @NonNull AppCompatTextView title) {
    this.rootView_ = rootView_;
    this.badge = badge;
    this.icon = icon;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NavigationBarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, then adds the view by hand so the root itself is returned.
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static NavigationBarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_bar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBarButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Cast before the title lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when title is also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NavigationBarButtonBinding((LinearLayout) rootView, badge, icon, root, title);
    }
    // id still holds the lookup that failed, so the message names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
