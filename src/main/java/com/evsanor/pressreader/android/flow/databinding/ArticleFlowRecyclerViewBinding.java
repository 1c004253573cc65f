/*
 * Binds a layout whose root view is itself the RecyclerViewEx, so there is no child lookup. bind
 * only casts the given view and stores it twice, as rootView for getRoot and as list. inflate
 * builds the tree from R.layout.article_flow_recycler_view and delegates to bind.
 */
package com.evsanor.pressreader.android.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evsanor.pressreader.android.flow.R;
import com.evsanor.pressreader.android.view.RecyclerViewEx;

public final class ArticleFlowRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerViewEx rootView;

  @NonNull
  public final RecyclerViewEx list;

  private ArticleFlowRecyclerViewBinding(@NonNull RecyclerViewEx rootView,
      @NonNull RecyclerViewEx list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerViewEx getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFlowRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the list itself, which bind then casts.
    View root = inflater.inflate(R.layout.article_flow_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFlowRecyclerViewBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView before any cast. A non-null view of another
    // type fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ArticleFlowRecyclerViewBinding((RecyclerViewEx) rootView,
        (RecyclerViewEx) rootView);
  }
}
