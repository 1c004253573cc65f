/*
 * Wraps the bookmarked page-set item layout, rooted in a ConstraintLayout, with seven typed child
 * views: a guideline, a context-menu image, the page-set view, a placeholder, and the status, date
 * and page-count texts. bind resolves these views in a fixed order below the root and constructs
 * the binding only when all of them exist. The inflate overloads inflate the layout resource and
 * then call bind.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.views.PageSetView;

public final class ArticleFlowBookmarksPageSetItemViewBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that only positions other views. It is still required
   * like the rest, so a layout without it fails to bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageContextMenu;

  @NonNull
  public final PageSetView pagesFrame;

  @NonNull
  public final View paralaxPlaceholder;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPagesAmount;

  private ArticleFlowBookmarksPageSetItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imageContextMenu,
      @NonNull PageSetView pagesFrame, @NonNull View paralaxPlaceholder, @NonNull TextView status,
      @NonNull TextView tvDate, @NonNull TextView tvPagesAmount) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageContextMenu = imageContextMenu;
    this.pagesFrame = pagesFrame;
    this.paralaxPlaceholder = paralaxPlaceholder;
    this.status = status;
    this.tvDate = tvDate;
    this.tvPagesAmount = tvPagesAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFlowBookmarksPageSetItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowBookmarksPageSetItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root itself comes back for bind. When
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.article_flow_bookmarks_page_set_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFlowBookmarksPageSetItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup leaves the block at its break with id still set to the id that was tried,
    // for the message below.
    missingId: {
      id = R.id.guideline;
      // findChildViewById searches only the descendants of rootView. A view of another class under
      // the id throws ClassCastException at this assignment instead of returning null.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_contextMenu;
      ImageView imageContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageContextMenu == null) {
        break missingId;
      }

      id = R.id.pages_frame;
      PageSetView pagesFrame = ViewBindings.findChildViewById(rootView, id);
      if (pagesFrame == null) {
        break missingId;
      }

      id = R.id.paralax_placeholder;
      View paralaxPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (paralaxPlaceholder == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_pages_amount;
      TextView tvPagesAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPagesAmount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the cast is done only after all seven children
      // were found.
      return new ArticleFlowBookmarksPageSetItemViewBinding((ConstraintLayout) rootView, guideline,
          imageContextMenu, pagesFrame, paralaxPlaceholder, status, tvDate, tvPagesAmount);
    }
    // If both tv_date and tv_pages_amount are missing, the break happens at tv_date, so that name
    // is reported and the page-count lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
