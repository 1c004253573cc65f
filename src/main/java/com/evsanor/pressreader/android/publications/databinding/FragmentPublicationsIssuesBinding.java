/*
 * Holds typed references to the views of the publications-issues layout, obtained either by
 * inflating that layout or by binding a tree that is already inflated. Both inflate overloads end
 * in bind. bind looks up six descendants by id in a fixed order and calls the private constructor
 * only when every one is found, so each public field is non-null for the life of the object. If a
 * lookup fails, bind stops at that view and throws a NullPointerException naming its resource. The
 * root must be a CoordinatorLayout or the final cast fails.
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
import com.evsanor.pressreader.android.publications.view.PublicationsListView;
import com.evsanor.pressreader.android.view.LoadingStatusView;

public final class FragmentPublicationsIssuesBinding implements ViewBinding {
  /**
   * The view handed to bind, returned unchanged by getRoot and never reassigned.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PublicationsFilterView filterView;

  @NonNull
  public final RecyclerView publicationsIssuesList;

  @NonNull
  public final LoadingStatusView publicationsListLoadingStatusView;

  /**
   * Found by its own id lookup under the root, unlike rootView, which is the view passed to bind
   * itself.
   */
  @NonNull
  public final CoordinatorLayout publicationsListRoot;

  @NonNull
  public final PublicationsListToolbar publicationsListToolbar;

  @NonNull
  public final PublicationsListView publicationsListView;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check.
   */
  private FragmentPublicationsIssuesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PublicationsFilterView filterView, @NonNull RecyclerView publicationsIssuesList,
      @NonNull LoadingStatusView publicationsListLoadingStatusView,
      @NonNull CoordinatorLayout publicationsListRoot,
      @NonNull PublicationsListToolbar publicationsListToolbar,
      @NonNull PublicationsListView publicationsListView) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.publicationsIssuesList = publicationsIssuesList;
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
   * Inflates with no parent, so the returned tree is detached and the caller must add getRoot() to
   * a container itself.
   */
  @NonNull
  public static FragmentPublicationsIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicationsIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent;
    // with true it would return parent and bind would search the wrong view. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_publications_issues, parent, false);
    // When attachToParent is true, parent must not be null, otherwise this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in declaration order and the first absent one decides the error. For
   * example, if filter_view is present but publications_issues_list is not, id still holds
   * R.id.publications_issues_list when the block is left, and later views are never looked up.
   */
  @NonNull
  public static FragmentPublicationsIssuesBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.filter_view;
      PublicationsFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.publications_issues_list;
      RecyclerView publicationsIssuesList = ViewBindings.findChildViewById(rootView, id);
      if (publicationsIssuesList == null) {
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

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a CoordinatorLayout.
      return new FragmentPublicationsIssuesBinding((CoordinatorLayout) rootView, filterView,
          publicationsIssuesList, publicationsListLoadingStatusView, publicationsListRoot,
          publicationsListToolbar, publicationsListView);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message ends with, for example, id/publications_issues_list; the label break always jumps
    // straight here with id already set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
