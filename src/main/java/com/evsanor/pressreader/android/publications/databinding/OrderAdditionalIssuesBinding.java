/*
 * Binds the views of the order_additional_issues layout into typed fields: a LinearLayout root
 * holding a RecyclerViewEx grid and a label view. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up both children by id and either builds the binding or
 * throws, naming the first id it did not find.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.view.RecyclerViewEx;

public final class OrderAdditionalIssuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerViewEx itemsGridlayout;

  @NonNull
  public final View itemsLabel;

  @NonNull
  public static OrderAdditionalIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAdditionalIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that parent only supplies its layout
    // parameters, and this method decides whether to attach it. When attachToParent is true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.order_additional_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private OrderAdditionalIssuesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewEx itemsGridlayout, @NonNull View itemsLabel) {
    this.rootView = rootView;
    this.itemsGridlayout = itemsGridlayout;
    this.itemsLabel = itemsLabel;
  }

  @NonNull
  public static OrderAdditionalIssuesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any missing view break out to the shared throw below. Because id is
    // set just before each lookup, it always holds the id searched last. For example, if the grid
    // is found but items_label is not, the message names items_label.
    missingId: {
      id = R.id.items_gridlayout;
      RecyclerViewEx itemsGridlayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsGridlayout == null) {
        break missingId;
      }

      id = R.id.items_label;
      View itemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemsLabel == null) {
        break missingId;
      }

      return new OrderAdditionalIssuesBinding((LinearLayout) rootView, itemsGridlayout,
          itemsLabel);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the exception
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
