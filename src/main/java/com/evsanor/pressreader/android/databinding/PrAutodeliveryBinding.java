/*
 * Gives typed access to the three child views of the pr_autodelivery layout, whose root is a
 * CoordinatorLayout. The inflate overloads build the layout and route its root through bind, which
 * resolves each child by ID before calling the private constructor, so no field of a built object
 * is null.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.view.LoadingStatusView;

public final class PrAutodeliveryBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the passed root to CoordinatorLayout after the lookups, so
   * another root type throws ClassCastException at that point.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView autodeliveryList;

  @NonNull
  public final LoadingStatusView autodeliveryStatusView;

  @NonNull
  public final Toolbar toolbar;

  private PrAutodeliveryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView autodeliveryList, @NonNull LoadingStatusView autodeliveryStatusView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.autodeliveryList = autodeliveryList;
    this.autodeliveryStatusView = autodeliveryStatusView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrAutodeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrAutodeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching, if asked, is done by addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.pr_autodelivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrAutodeliveryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // If both the list and the toolbar were absent, only autodelivery_list is reported, because
      // the first null leaves the block.
      id = R.id.autodelivery_list;
      RecyclerView autodeliveryList = ViewBindings.findChildViewById(rootView, id);
      if (autodeliveryList == null) {
        break missingId;
      }

      id = R.id.autodelivery_status_view;
      LoadingStatusView autodeliveryStatusView = ViewBindings.findChildViewById(rootView, id);
      if (autodeliveryStatusView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PrAutodeliveryBinding((CoordinatorLayout) rootView, autodeliveryList,
          autodeliveryStatusView, toolbar);
    }
    // getResourceName turns the failing id into a package:type/entry name, such as one ending in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
