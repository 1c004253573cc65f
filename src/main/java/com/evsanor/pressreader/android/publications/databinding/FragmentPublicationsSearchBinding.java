/*
 * Holds typed references to the publications-search layout: two FrameLayout containers, a loading
 * status view, a publications list view and a search view. Both inflate overloads pass through
 * bind, which finds each view by id in a fixed order. A binding is returned only if all five
 * exist; otherwise bind throws a NullPointerException naming the first id it could not find. The
 * root has to be a CoordinatorLayout, which getRoot then returns.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.publications.view.PublicationsListView;
import com.evsanor.pressreader.android.view.LoadingStatusView;
import com.evsanor.pressreader.android.search.SearchView;

public final class FragmentPublicationsSearchBinding implements ViewBinding {
  /**
   * The view given to bind, fixed at construction and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Two distinct FrameLayouts are kept, this one and searchPublicationsContainer, each bound
   * through its own id.
   */
  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final LoadingStatusView searchLoadingStatusView;

  @NonNull
  public final FrameLayout searchPublicationsContainer;

  @NonNull
  public final PublicationsListView searchPublicationsView;

  @NonNull
  public final SearchView searchSearch;

  /**
   * Private so that instances come only from bind, after all five views have been found.
   */
  private FragmentPublicationsSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout searchContainer, @NonNull LoadingStatusView searchLoadingStatusView,
      @NonNull FrameLayout searchPublicationsContainer,
      @NonNull PublicationsListView searchPublicationsView, @NonNull SearchView searchSearch) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.searchLoadingStatusView = searchLoadingStatusView;
    this.searchPublicationsContainer = searchPublicationsContainer;
    this.searchPublicationsView = searchPublicationsView;
    this.searchSearch = searchSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the caller places getRoot() into a container.
   */
  @NonNull
  public static FragmentPublicationsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicationsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach so that it returns the layout root, which bind needs;
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_publications_search, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicationsSearchBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // Lookups run in a fixed order and the first null ends the block. For example, if
    // search_container exists but search_loading_status_view does not, the error names
    // search_loading_status_view.
    missingId: {
      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_loading_status_view;
      LoadingStatusView searchLoadingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadingStatusView == null) {
        break missingId;
      }

      id = R.id.search_publications_container;
      FrameLayout searchPublicationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchPublicationsContainer == null) {
        break missingId;
      }

      id = R.id.search_publications_view;
      PublicationsListView searchPublicationsView = ViewBindings.findChildViewById(rootView, id);
      if (searchPublicationsView == null) {
        break missingId;
      }

      id = R.id.search_search;
      SearchView searchSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchSearch == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view; a non-CoordinatorLayout root fails this
      // cast with ClassCastException.
      return new FragmentPublicationsSearchBinding((CoordinatorLayout) rootView, searchContainer,
          searchLoadingStatusView, searchPublicationsContainer, searchPublicationsView,
          searchSearch);
    }
    // getResourceName yields package:id/entry for the id left by the failed lookup, which becomes
    // the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
