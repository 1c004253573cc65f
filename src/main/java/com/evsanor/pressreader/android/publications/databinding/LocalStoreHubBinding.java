/*
 * Binds the local_store_hub layout, a CoordinatorLayout root with a FragmentContainerView named
 * container and a LoadingStatusView. inflate builds the tree and bind resolves container first,
 * then the status view, throwing on the first one absent. Fields are final and set once, so the
 * same two views are returned for the life of the holder.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.view.LoadingStatusView;

public final class LocalStoreHubBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final LoadingStatusView hubLoadingStatusView;

  private LocalStoreHubBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView container,
      @NonNull LoadingStatusView hubLoadingStatusView) {
    this.rootView = rootView;
    this.container = container;
    this.hubLoadingStatusView = hubLoadingStatusView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalStoreHubBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the CoordinatorLayout root gets no layout params from its XML until added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalStoreHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value as the hub root; a given parent only supplies layout
    // params unless attachToParent is true.
    View root = inflater.inflate(R.layout.local_store_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalStoreHubBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The id resource is hub_loading_status_view while the field is hubLoadingStatusView; the
      // message uses the resource name.
      id = R.id.hub_loading_status_view;
      LoadingStatusView hubLoadingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (hubLoadingStatusView == null) {
        break missingId;
      }

      return new LocalStoreHubBinding((CoordinatorLayout) rootView, container,
          hubLoadingStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
