/*
 * Binds the local_store_menu_list_item_header layout, a LinearLayout root with seven required
 * descendants including a RecyclerView, to typed fields. Inflation goes through the three-argument
 * overload, which inflates, optionally attaches and calls bind; bind also works on an already
 * inflated tree. bind looks the seven views up in a fixed order and throws at the first missing
 * one, so every field of a returned binding is set. The binding does not configure the list: no
 * adapter or layout manager is set here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class LocalStoreMenuListItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSplitter;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView imageArrowDown;

  /**
   * findChildViewById is generic, so its result is cast to RecyclerView at the assignment in bind;
   * a view with this ID of another type throws ClassCastException there.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout listParent;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSplitter;

  private LocalStoreMenuListItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSplitter, @NonNull TextView count, @NonNull ImageView imageArrowDown,
      @NonNull RecyclerView list, @NonNull RelativeLayout listParent, @NonNull TextView title,
      @NonNull View topSplitter) {
    this.rootView = rootView;
    this.bottomSplitter = bottomSplitter;
    this.count = count;
    this.imageArrowDown = imageArrowDown;
    this.list = list;
    this.listParent = listParent;
    this.title = title;
    this.topSplitter = topSplitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalStoreMenuListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalStoreMenuListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes the layout params; addView attaches on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.local_store_menu_list_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalStoreMenuListItemHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Order is bottomSplitter, count, imageArrowDown, list, listParent, title, topSplitter. For
    // example, with list and title both absent, id is R.id.list when the block is left, so list is
    // reported.
    missingId: {
      id = R.id.bottomSplitter;
      View bottomSplitter = ViewBindings.findChildViewById(rootView, id);
      if (bottomSplitter == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.imageArrowDown;
      ImageView imageArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowDown == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listParent;
      RelativeLayout listParent = ViewBindings.findChildViewById(rootView, id);
      if (listParent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topSplitter;
      View topSplitter = ViewBindings.findChildViewById(rootView, id);
      if (topSplitter == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after all seven lookups succeed, so a wrong
      // root type surfaces as ClassCastException, not as the missing-view error.
      return new LocalStoreMenuListItemHeaderBinding((LinearLayout) rootView, bottomSplitter, count,
          imageArrowDown, list, listParent, title, topSplitter);
    }
    // getResourceName converts the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
