/*
 * Binds the fragment_device_management layout: a LoadingStatusView, a RecyclerView and a Toolbar
 * found by id under a LinearLayout root, which is also exposed as mainRootView. Callers get an
 * instance through inflate, which inflates the layout detached, optionally attaches it and calls
 * bind, or by calling bind on an existing root. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.view.LoadingStatusView;

public final class FragmentDeviceManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingStatusView dataStatusView;

  /**
   * Set from the root view rather than by lookup, so it is always the same object as rootView.
   */
  @NonNull
  public final LinearLayout mainRootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDeviceManagementBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingStatusView dataStatusView, @NonNull LinearLayout mainRootView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.dataStatusView = dataStatusView;
    this.mainRootView = mainRootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceManagementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.data_status_view;
      LoadingStatusView dataStatusView = (LoadingStatusView) ViewBindings.findChildViewById(rootView, id);
      if (dataStatusView == null) {
        break missingId;
      }

      // The cast sits between two lookups, so a wrong root type throws ClassCastException here
      // only after data_status_view was found.
      LinearLayout mainRootView = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentDeviceManagementBinding((LinearLayout) rootView, dataStatusView,
          mainRootView, recyclerView, toolbar);
    }
    // id holds whichever of the three ids failed; for example, if the toolbar is missing, the
    // message carries the resource name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
