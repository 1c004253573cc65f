/*
 * Binds the article_comments_layout screen. It holds an add button, an AddCommentView, a
 * ViewFlipper, a content frame, a back button, a progress area, a RecyclerViewEx list and a
 * toolbar title. inflate inflates the layout and delegates to bind. bind looks up each required
 * child by id in a fixed order, casts the root to LinearLayout and builds the instance. The first
 * child it cannot find stops the bind with a NullPointerException naming that id.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.pressreader.android.view.RecyclerViewEx;

public final class ArticleCommentsLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to LinearLayout, so another class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addComment;

  @NonNull
  public final AddCommentView addCommentView;

  /**
   * Found under the comments__view_switcher id, with its double underscore as written in the
   * layout.
   */
  @NonNull
  public final ViewFlipper commentsViewSwitcher;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageButton dialogBack;

  @NonNull
  public final LinearLayout progressMessage;

  /**
   * Typed as RecyclerViewEx, so the scroll_container child must be of that class.
   */
  @NonNull
  public final RecyclerViewEx scrollContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances exist only after bind has found all eight children.
   */
  private ArticleCommentsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addComment, @NonNull AddCommentView addCommentView,
      @NonNull ViewFlipper commentsViewSwitcher, @NonNull FrameLayout content,
      @NonNull ImageButton dialogBack, @NonNull LinearLayout progressMessage,
      @NonNull RecyclerViewEx scrollContainer, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.addCommentView = addCommentView;
    this.commentsViewSwitcher = commentsViewSwitcher;
    this.content = content;
    this.dialogBack = dialogBack;
    this.progressMessage = progressMessage;
    this.scrollContainer = scrollContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the explicit branch that
    // follows.
    View root = inflater.inflate(R.layout.article_comments_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleCommentsLayoutBinding bind(@NonNull View rootView) {
    // Always the id of the current lookup, so after a break it identifies the missing child.
    int id;
    // Each null lookup breaks to the error path past the return. Because lookups run in order,
    // only the first missing id appears in the message.
    missingId: {
      id = R.id.add_comment;
      MaterialButton addComment = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_back;
      ImageButton dialogBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogBack == null) {
        break missingId;
      }

      // This id is camelCase, unlike the others, and must match the layout exactly.
      id = R.id.progressMessage;
      LinearLayout progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      RecyclerViewEx scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ArticleCommentsLayoutBinding((LinearLayout) rootView, addComment, addCommentView,
          commentsViewSwitcher, content, dialogBack, progressMessage, scrollContainer,
          toolbarTitle);
    }
    // Turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown, never returned as null, so no caller sees a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
