/*
 * Holds typed references to the seven views of the search layout, among them a tab layout, a
 * ViewPager2, a suggestions view and a touch-intercepting results container. Inflation always ends
 * in bind, which resolves each view by id in order. The private constructor runs only when all
 * seven are found; otherwise bind throws a NullPointerException naming the missing id. The class
 * only stores these references: it sets no adapter, listener or link between the tabs and the
 * pager.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.publications.view.SearchSuggestionsView;
import com.evsanor.pressreader.android.view.FrameLayoutInterceptingTouches;
import com.evsanor.pressreader.android.view.LoadingStatusView;
import com.evsanor.pressreader.android.search.SearchView;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The view passed to bind, kept unchanged and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final LoadingStatusView searchLoadingStatusView;

  @NonNull
  public final FrameLayoutInterceptingTouches searchResultsContainer;

  /**
   * Stored independently of viewPager; nothing in this class connects the tabs to the pager's
   * pages.
   */
  @NonNull
  public final TabLayout searchResultsTabLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SearchSuggestionsView suggestionsView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that bind is the sole creator, which ensures all seven arguments were found
   * non-null.
   */
  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout searchContainer, @NonNull LoadingStatusView searchLoadingStatusView,
      @NonNull FrameLayoutInterceptingTouches searchResultsContainer,
      @NonNull TabLayout searchResultsTabLayout, @NonNull SearchView searchView,
      @NonNull SearchSuggestionsView suggestionsView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.searchLoadingStatusView = searchLoadingStatusView;
    this.searchResultsContainer = searchResultsContainer;
    this.searchResultsTabLayout = searchResultsTabLayout;
    this.searchView = searchView;
    this.suggestionsView = suggestionsView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the result is
   * unattached.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the layout root and not the parent; bind
    // depends on that root.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // id is overwritten before each lookup, so at any break it names the view that was just found
    // missing. For example, a layout lacking only view_pager passes six checks and then breaks
    // with id equal to R.id.view_pager.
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

      id = R.id.search_results_container;
      FrameLayoutInterceptingTouches searchResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsContainer == null) {
        break missingId;
      }

      id = R.id.search_results_tab_layout;
      TabLayout searchResultsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsTabLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.suggestions_view;
      SearchSuggestionsView suggestionsView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; rootView must be a CoordinatorLayout, or
      // this cast throws ClassCastException.
      return new FragmentSearchBinding((CoordinatorLayout) rootView, searchContainer,
          searchLoadingStatusView, searchResultsContainer, searchResultsTabLayout, searchView,
          suggestionsView, viewPager);
    }
    // Maps the failing numeric id to its package:id/entry name so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
