/*
 * Binds the local_store_menu_list_item_category layout, a RelativeLayout root with four required
 * descendants, to typed fields. The inflate overloads delegate to bind, which checks each child in
 * order and builds the instance only when all are found. Otherwise it throws NullPointerException
 * with the missing view's resource name. The root is exposed twice, through getRoot and through
 * categoryFrame, and both refer to the same view.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class LocalStoreMenuListItemCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout categoryFrame;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeparator;

  private LocalStoreMenuListItemCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout categoryFrame, @NonNull TextView count, @NonNull ImageView image,
      @NonNull TextView title, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.categoryFrame = categoryFrame;
    this.count = count;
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
  public static LocalStoreMenuListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalStoreMenuListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params only; attaching is left to addView,
    // so true needs a non-null parent.
    View root = inflater.inflate(R.layout.local_store_menu_list_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalStoreMenuListItemCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast of the root runs before any lookup, so a root that is not a RelativeLayout
      // throws ClassCastException before any missing child can be reported.
      RelativeLayout categoryFrame = (RelativeLayout) rootView;

      // Children are checked as count, image, title, topSeparator; if image and topSeparator are
      // both missing, the error names image.
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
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

      return new LocalStoreMenuListItemCategoryBinding((RelativeLayout) rootView, categoryFrame,
          count, image, title, topSeparator);
    }
    // id holds the ID that was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
