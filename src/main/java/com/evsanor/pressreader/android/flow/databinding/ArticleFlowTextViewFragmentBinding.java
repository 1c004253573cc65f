/*
 * Binds the article text view screen. inflate builds the tree from
 * R.layout.article_flow_text_view_fragment and passes its root to bind, which checks four required
 * children in order, wraps the bottom bar subtree in its own binding and stores everything in one
 * immutable instance. The first missing child stops binding with a NullPointerException naming
 * that id, so callers never see a partial binding. The CoordinatorLayout root is stored twice, as
 * rootView for getRoot and as the public root field.
 */
package com.evsanor.pressreader.android.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.flow.R;

public final class ArticleFlowTextViewFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomBarToolsAndPreviewBinding bottom;

  /**
   * Found by R.id.flLoading; unlike the other ids here it is written in camel case rather than
   * with underscores.
   */
  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RelativeLayout searchTintParent;

  @NonNull
  public final TextView tvEmptyDataPlaceholder;

  private ArticleFlowTextViewFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomBarToolsAndPreviewBinding bottom, @NonNull FrameLayout flLoading,
      @NonNull CoordinatorLayout root, @NonNull RelativeLayout searchTintParent,
      @NonNull TextView tvEmptyDataPlaceholder) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.flLoading = flLoading;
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
  public static ArticleFlowTextViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowTextViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, when requested, happens through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.article_flow_text_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFlowTextViewFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The nested binding is built before the other children are checked, so any exception it
      // raises comes ahead of a missing flLoading or later view.
      BottomBarToolsAndPreviewBinding binding_bottom = BottomBarToolsAndPreviewBinding.bind(bottom);

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      // The cast comes after the bottom and flLoading lookups, so a root of the wrong type gives
      // ClassCastException only when those two views exist.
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

      return new ArticleFlowTextViewFragmentBinding((CoordinatorLayout) rootView, binding_bottom, flLoading, root, searchTintParent, tvEmptyDataPlaceholder);
    }
    // Uses whichever id was assigned last before the break. For example, a missing
    // search_tint_parent puts its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
