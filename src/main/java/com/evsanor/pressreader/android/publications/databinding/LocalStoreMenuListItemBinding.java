/*
 * Binds the local_store_menu_list_item layout, whose root is a RelativeLayout, to five required
 * descendants: two text views, a linear layout, an image and a plain separator view. Either
 * inflate overload inflates the layout and hands the root to bind. bind looks the children up in a
 * fixed order and constructs the binding only when every one is found, otherwise throwing with the
 * missing view's resource name. The instance only holds references, so callers set text and images
 * through the public fields.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class LocalStoreMenuListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeparator;

  private LocalStoreMenuListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull LinearLayout dataLayout, @NonNull ImageView image, @NonNull TextView title,
      @NonNull View topSeparator) {
    this.rootView = rootView;
    this.count = count;
    this.dataLayout = dataLayout;
    this.image = image;
    this.title = title;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalStoreMenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalStoreMenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the parent
    // without adding the view; addView attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.local_store_menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalStoreMenuListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run as count, dataLayout, image, title, topSeparator. The block is left at the first
    // null, so a layout lacking both image and title reports image, because id still holds
    // R.id.image.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five lookups pass, so a root of another type
      // with every child present throws ClassCastException instead of the missing-view error.
      return new LocalStoreMenuListItemBinding((RelativeLayout) rootView, count, dataLayout, image,
          title, topSeparator);
    }
    // The message names the failing ID, for example ending in id/topSeparator when only the
    // separator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
