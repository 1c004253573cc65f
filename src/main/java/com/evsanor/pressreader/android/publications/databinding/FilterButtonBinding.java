/*
 * Binds the filter_button layout, a LinearLayout holding a counter, a selectable frame, an image
 * and a title, to typed fields. Inflating delegates to bind, which looks up the four children in
 * order and throws with the resource name of the first missing id. The root itself is exposed both
 * through getRoot and as filterButtonRoot.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class FilterButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView counter;

  /**
   * The same object as rootView, not a separate child, so bind never reports it as missing.
   */
  @NonNull
  public final LinearLayout filterButtonRoot;

  @NonNull
  public final FrameLayout filterSelectable;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and it passes the root twice: once as rootView and once as
   * filterButtonRoot.
   */
  private FilterButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView counter,
      @NonNull LinearLayout filterButtonRoot, @NonNull FrameLayout filterSelectable,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.counter = counter;
    this.filterButtonRoot = filterButtonRoot;
    this.filterSelectable = filterSelectable;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so there are no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so no id is checked; a root that is
      // not a LinearLayout throws ClassCastException here, before the remaining lookups run.
      LinearLayout filterButtonRoot = (LinearLayout) rootView;

      id = R.id.filterSelectable;
      FrameLayout filterSelectable = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectable == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Last lookup: title is checked only once counter, filterSelectable and image have all been
      // found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FilterButtonBinding((LinearLayout) rootView, counter, filterButtonRoot,
          filterSelectable, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
