/*
 * Binds the pull-to-refresh list layout, whose root is a SwipeRefreshLayoutEx holding a
 * RecyclerViewEx with id list. inflate builds the tree from
 * R.layout.article_flow_pullable_recycler_view and passes the root to bind, which requires only
 * that one child. The root itself serves both as getRoot and as swipeContainer.
 */
package com.evsanor.pressreader.android.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.flow.R;
import com.evsanor.pressreader.android.view.RecyclerViewEx;
import com.evsanor.pressreader.android.view.SwipeRefreshLayoutEx;

public final class ArticleFlowPullableRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayoutEx rootView;

  @NonNull
  public final RecyclerViewEx list;

  /**
   * Same object as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final SwipeRefreshLayoutEx swipeContainer;

  private ArticleFlowPullableRecyclerViewBinding(@NonNull SwipeRefreshLayoutEx rootView,
      @NonNull RecyclerViewEx list, @NonNull SwipeRefreshLayoutEx swipeContainer) {
    this.rootView = rootView;
    this.list = list;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayoutEx getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFlowPullableRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowPullableRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; passing attachToParent as
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.article_flow_pullable_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFlowPullableRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child the labelled block has a single exit: a null list leaves id set
    // to R.id.list and falls through to the throw.
    missingId: {
      id = R.id.list;
      RecyclerViewEx list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a SwipeRefreshLayoutEx.
      return new ArticleFlowPullableRecyclerViewBinding((SwipeRefreshLayoutEx) rootView, list,
          (SwipeRefreshLayoutEx) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
