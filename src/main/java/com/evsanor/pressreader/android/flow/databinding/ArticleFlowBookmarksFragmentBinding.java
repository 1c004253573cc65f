/*
 * Binds the article_flow_bookmarks_fragment layout. inflate loads it without attaching through the
 * inflater, and bind fetches the required children by id. A missing child ends in a
 * NullPointerException naming its resource. The root field and getRoot refer to one and the same
 * CoordinatorLayout, cast from the view given to bind.
 */
package com.evsanor.pressreader.android.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.flow.R;

public final class ArticleFlowBookmarksFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout flPlaceholderContainer;

  /**
   * The same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FrameLayout searchTintParent;

  @NonNull
  public final TextView tvEmptyDataPlaceholder;

  private ArticleFlowBookmarksFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout flPlaceholderContainer, @NonNull CoordinatorLayout root,
      @NonNull FrameLayout searchTintParent, @NonNull TextView tvEmptyDataPlaceholder) {
    this.rootView = rootView;
    this.flPlaceholderContainer = flPlaceholderContainer;
    this.root = root;
    this.searchTintParent = searchTintParent;
    this.tvEmptyDataPlaceholder = tvEmptyDataPlaceholder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFlowBookmarksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowBookmarksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params while attach stays false.
    // Attachment then happens below only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.article_flow_bookmarks_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFlowBookmarksFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Checks run in the order written, so when several views are absent only the first one,
    // starting with flPlaceholderContainer, is reported.
    missingId: {
      id = R.id.flPlaceholderContainer;
      FrameLayout flPlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPlaceholderContainer == null) {
        break missingId;
      }

      // This cast comes after the first lookup. A wrong-type root that also lacks
      // flPlaceholderContainer therefore fails with the missing-view exception before this
      // ClassCastException can happen.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.search_tint_parent;
      FrameLayout searchTintParent = ViewBindings.findChildViewById(rootView, id);
      if (searchTintParent == null) {
        break missingId;
      }

      id = R.id.tv_empty_data_placeholder;
      TextView tvEmptyDataPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDataPlaceholder == null) {
        break missingId;
      }

      // rootView is cast a second time here, and the result is the same object as root.
      return new ArticleFlowBookmarksFragmentBinding((CoordinatorLayout) rootView,
          flPlaceholderContainer, root, searchTintParent, tvEmptyDataPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
