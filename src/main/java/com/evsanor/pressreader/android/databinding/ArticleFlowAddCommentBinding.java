/*
 * Binds the add-comment layout, whose root is a LinearLayout, to five typed views: a button, the
 * comment entry view, a view flipper, a back image button and a title text. Both inflate overloads
 * end in bind. bind checks the children in a fixed order and builds the binding only when all five
 * are present. Otherwise it throws, naming the first absent id.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView;

public final class ArticleFlowAddCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addComment;

  @NonNull
  public final AddCommentView addCommentView;

  @NonNull
  public final ViewFlipper commentsViewSwitcher;

  @NonNull
  public final ImageButton dialogBack;

  @NonNull
  public final TextView toolbarTitle;

  private ArticleFlowAddCommentBinding(@NonNull LinearLayout rootView, @NonNull Button addComment,
      @NonNull AddCommentView addCommentView, @NonNull ViewFlipper commentsViewSwitcher,
      @NonNull ImageButton dialogBack, @NonNull TextView toolbarTitle) {
    // Stores the same view that was passed to bind, after its cast to LinearLayout; getRoot
    // returns it.
    this.rootView = rootView;
    this.addComment = addComment;
    this.addCommentView = addCommentView;
    this.commentsViewSwitcher = commentsViewSwitcher;
    this.dialogBack = dialogBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFlowAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. With attachToParent true,
    // parent must be non-null, because the root is then added to it with addView.
    View root = inflater.inflate(R.layout.article_flow_add_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFlowAddCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this block with id left at that lookup's value, which the code
    // after the block turns into a name.
    missingId: {
      id = R.id.add_comment;
      Button addComment = ViewBindings.findChildViewById(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.add_comment_view;
      AddCommentView addCommentView = ViewBindings.findChildViewById(rootView, id);
      if (addCommentView == null) {
        break missingId;
      }

      id = R.id.comments__view_switcher;
      ViewFlipper commentsViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (commentsViewSwitcher == null) {
        break missingId;
      }

      id = R.id.dialog_back;
      ImageButton dialogBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class fails here with ClassCastException,
      // even after all five children were found.
      return new ArticleFlowAddCommentBinding((LinearLayout) rootView, addComment, addCommentView,
          commentsViewSwitcher, dialogBack, toolbarTitle);
    }
    // If add_comment and toolbar_title are both missing, id still equals R.id.add_comment when the
    // break happens, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
