/*
 * Wraps the article_flow_default_fragment layout with typed fields for its search tint parent and
 * its empty-data text. The root field is the same CoordinatorLayout that getRoot returns. inflate
 * loads the layout and defers to bind, which resolves the two children by id in order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ArticleFlowDefaultFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RelativeLayout searchTintParent;

  @NonNull
  public final TextView tvEmptyDataPlaceholder;

  private ArticleFlowDefaultFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout root, @NonNull RelativeLayout searchTintParent,
      @NonNull TextView tvEmptyDataPlaceholder) {
    this.rootView = rootView;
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
  public static ArticleFlowDefaultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowDefaultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself;
    // attaching, when asked, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.article_flow_default_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFlowDefaultFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a view of another type fails with
      // ClassCastException before any id is checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.search_tint_parent;
      // The typed assignment requires a RelativeLayout under search_tint_parent. A view of another
      // class with that id, such as the FrameLayout the bookmarks fragment binding expects, throws
      // ClassCastException.
      RelativeLayout searchTintParent = ViewBindings.findChildViewById(rootView, id);
      if (searchTintParent == null) {
        break missingId;
      }

      id = R.id.tv_empty_data_placeholder;
      TextView tvEmptyDataPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDataPlaceholder == null) {
        break missingId;
      }

      return new ArticleFlowDefaultFragmentBinding((CoordinatorLayout) rootView, root,
          searchTintParent, tvEmptyDataPlaceholder);
    }
    // If both children are missing, only search_tint_parent is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
