/*
 * Binds the home feed layout to typed fields. inflate builds the view tree from
 * R.layout.article_flow_home_feed_fragment and hands its root to bind. bind looks up each required
 * child by id, wraps the pullable list and toolbar subtrees in their own binding objects, and
 * stores everything in one immutable instance. A missing child stops binding with a
 * NullPointerException naming that id, so callers get either a complete binding or none.
 */
package com.evsanor.pressreader.android.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.flow.R;

public final class ArticleFlowHomeFeedFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same CoordinatorLayout both here and to root, so the two
   * fields hold one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Wraps the subtree found by R.id.article_flow_pullable_recycler_view; its own bind has already
   * required a list view inside that subtree.
   */
  @NonNull
  public final ArticleFlowPullableRecyclerViewBinding articleFlowPullableRecyclerView;

  @NonNull
  public final ArticleFlowToolbarBinding articleFlowToolbar;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RelativeLayout searchTintParent;

  @NonNull
  public final TextView tvEmptyDataPlaceholder;

  private ArticleFlowHomeFeedFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ArticleFlowPullableRecyclerViewBinding articleFlowPullableRecyclerView,
      @NonNull ArticleFlowToolbarBinding articleFlowToolbar, @NonNull CoordinatorLayout root,
      @NonNull RelativeLayout searchTintParent, @NonNull TextView tvEmptyDataPlaceholder) {
    this.rootView = rootView;
    this.articleFlowPullableRecyclerView = articleFlowPullableRecyclerView;
    this.articleFlowToolbar = articleFlowToolbar;
    this.root = root;
    this.searchTintParent = searchTintParent;
    this.tvEmptyDataPlaceholder = tvEmptyDataPlaceholder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ArticleFlowHomeFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowHomeFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout root
    // rather than parent; parent still supplies layout params. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.article_flow_home_feed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFlowHomeFeedFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.article_flow_pullable_recycler_view;
      // Returns null rather than throwing when no view under rootView has this id, which is what
      // lets each lookup branch to the error path.
      View articleFlowPullableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleFlowPullableRecyclerView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the remaining ids are
      // checked.
      ArticleFlowPullableRecyclerViewBinding binding_articleFlowPullableRecyclerView = ArticleFlowPullableRecyclerViewBinding.bind(articleFlowPullableRecyclerView);

      id = R.id.article_flow_toolbar;
      View articleFlowToolbar = ViewBindings.findChildViewById(rootView, id);
      if (articleFlowToolbar == null) {
        break missingId;
      }
      ArticleFlowToolbarBinding binding_articleFlowToolbar = ArticleFlowToolbarBinding.bind(articleFlowToolbar);

      // Throws ClassCastException if the layout root is not a CoordinatorLayout, which can only
      // happen after both nested views were found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.search_tint_parent;
      RelativeLayout searchTintParent = ViewBindings.findChildViewById(rootView, id);
      if (searchTintParent == null) {
        break missingId;
      }

      id = R.id.tv_empty_data_placeholder;
      TextView tvEmptyDataPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDataPlaceholder == null) {
        break missingId;
      }

      return new ArticleFlowHomeFeedFragmentBinding((CoordinatorLayout) rootView, binding_articleFlowPullableRecyclerView, binding_articleFlowToolbar, root, searchTintParent, tvEmptyDataPlaceholder);
    }
    // id still holds the last value assigned before the break. For example, a missing toolbar
    // reports the article_flow_toolbar resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
