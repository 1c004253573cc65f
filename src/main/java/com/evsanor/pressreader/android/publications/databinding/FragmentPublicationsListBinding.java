/*
 * Holds typed references to the five views of the publications-list layout: filter view, loading
 * status view, an inner CoordinatorLayout, toolbar and list view. The views match
 * FragmentPublicationsIssuesBinding except that there is no RecyclerView. Every inflate path runs
 * through bind, which resolves each view by id in order and builds the object only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id. Because the
 * constructor is private, each public field is guaranteed non-null.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView;
import com.evsanor.pressreader.android.publications.view.PublicationsListToolbar;
import com.evsanor.pressreader.android.publications.view.PublicationsListView;
import com.evsanor.pressreader.android.view.LoadingStatusView;

public final class FragmentPublicationsListBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot exposes it and it is set once here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PublicationsFilterView filterView;

  @NonNull
  public final LoadingStatusView publicationsListLoadingStatusView;

  /**
   * Resolved by id under the root rather than taken from rootView, so it is the layout's inner
   * coordinator, not the value getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout publicationsListRoot;

  @NonNull
  public final PublicationsListToolbar publicationsListToolbar;

  @NonNull
  public final PublicationsListView publicationsListView;

  private FragmentPublicationsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PublicationsFilterView filterView,
      @NonNull LoadingStatusView publicationsListLoadingStatusView,
      @NonNull CoordinatorLayout publicationsListRoot,
      @NonNull PublicationsListToolbar publicationsListToolbar,
      @NonNull PublicationsListView publicationsListView) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.publicationsListLoadingStatusView = publicationsListLoadingStatusView;
    this.publicationsListRoot = publicationsListRoot;
    this.publicationsListToolbar = publicationsListToolbar;
    this.publicationsListView = publicationsListView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, leaving the new tree without a parent.
   */
  @NonNull
  public static FragmentPublicationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the inflated root; attachment, if asked for, happens on
    // the next lines instead.
    View root = inflater.inflate(R.layout.fragment_publications_list, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicationsListBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the error code with
    // id left at the failing view. For example, a layout missing only publications_list_toolbar
    // reports that id even though the two views after it are never checked.
    missingId: {
      id = R.id.filter_view;
      PublicationsFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.publications_list_loading_status_view;
      LoadingStatusView publicationsListLoadingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (publicationsListLoadingStatusView == null) {
        break missingId;
      }

      id = R.id.publications_list_root;
      CoordinatorLayout publicationsListRoot = ViewBindings.findChildViewById(rootView, id);
      if (publicationsListRoot == null) {
        break missingId;
      }

      id = R.id.publications_list_toolbar;
      PublicationsListToolbar publicationsListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicationsListToolbar == null) {
        break missingId;
      }

      id = R.id.publications_list_view;
      PublicationsListView publicationsListView = ViewBindings.findChildViewById(rootView, id);
      if (publicationsListView == null) {
        break missingId;
      }

      // All five lookups passed; rootView must be a CoordinatorLayout or this cast throws
      // ClassCastException.
      return new FragmentPublicationsListBinding((CoordinatorLayout) rootView, filterView,
          publicationsListLoadingStatusView, publicationsListRoot, publicationsListToolbar,
          publicationsListView);
    }
    // Converts the failing id to its package:id/entry name so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
