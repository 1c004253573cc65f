/*
 * Wraps the books_catalog layout so callers reach its loading status view, recycler view, inner
 * coordinator layout, toolbar and filter view through typed fields. Either inflate overload builds
 * the view tree and hands it to bind. Bind looks up each required child and constructs the holder
 * only when all five are present; otherwise it throws, naming the first missing id. Instances
 * never change once built, and getRoot returns the view that bind received.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView;
import com.evsanor.pressreader.android.publications.view.PublicationsListToolbar;
import com.evsanor.pressreader.android.view.LoadingStatusView;

public final class BooksCatalogBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; a root of any other type fails that cast
   * with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LoadingStatusView booksCatalogLoadingStatusView;

  @NonNull
  public final RecyclerView booksCatalogRecyclerView;

  /**
   * Found below the root by id, so it is a separate view from rootView, since findChildViewById
   * does not match the root itself.
   */
  @NonNull
  public final CoordinatorLayout booksCatalogRoot;

  @NonNull
  public final PublicationsListToolbar booksCatalogToolbar;

  @NonNull
  public final PublicationsFilterView filterView;

  /**
   * Private, so bind is the only way to obtain an instance, and every field it sets has passed a
   * null check.
   */
  private BooksCatalogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoadingStatusView booksCatalogLoadingStatusView,
      @NonNull RecyclerView booksCatalogRecyclerView,
      @NonNull CoordinatorLayout booksCatalogRoot,
      @NonNull PublicationsListToolbar booksCatalogToolbar,
      @NonNull PublicationsFilterView filterView) {
    this.rootView = rootView;
    this.booksCatalogLoadingStatusView = booksCatalogLoadingStatusView;
    this.booksCatalogRecyclerView = booksCatalogRecyclerView;
    this.booksCatalogRoot = booksCatalogRoot;
    this.booksCatalogToolbar = booksCatalogToolbar;
    this.filterView = filterView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooksCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooksCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout params; attaching is done by hand
    // below, so attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.books_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooksCatalogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both the toolbar and the filter view are absent,
      // the exception names only books_catalog_toolbar.
      id = R.id.books_catalog_loading_status_view;
      LoadingStatusView booksCatalogLoadingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (booksCatalogLoadingStatusView == null) {
        break missingId;
      }

      id = R.id.books_catalog_recycler_view;
      RecyclerView booksCatalogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (booksCatalogRecyclerView == null) {
        break missingId;
      }

      id = R.id.books_catalog_root;
      CoordinatorLayout booksCatalogRoot = ViewBindings.findChildViewById(rootView, id);
      if (booksCatalogRoot == null) {
        break missingId;
      }

      id = R.id.books_catalog_toolbar;
      PublicationsListToolbar booksCatalogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (booksCatalogToolbar == null) {
        break missingId;
      }

      id = R.id.filter_view;
      PublicationsFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      return new BooksCatalogBinding((CoordinatorLayout) rootView, booksCatalogLoadingStatusView,
          booksCatalogRecyclerView, booksCatalogRoot, booksCatalogToolbar, filterView);
    }
    // getResourceName turns the int id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
