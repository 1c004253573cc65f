/*
 * Binds the article_comments_layout_raw layout to typed fields for an avatar, the comment list, a
 * progress area, a title and a write_comment text view. inflate inflates the layout and delegates
 * to bind. bind looks up each child by id in order and throws a NullPointerException naming the
 * first missing one. Unlike the other children, content is not looked up: it is the root view
 * itself, cast to FrameLayout.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.view.AvatarView;

public final class ArticleCommentsLayoutRawBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as content.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LinearLayout commentsList;

  @NonNull
  public final LinearLayout commentsView;

  /**
   * Same object as rootView. bind takes it from the root cast rather than from a lookup, so
   * content and getRoot() always return one view.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout progressMessage;

  @NonNull
  public final TextView rawCommentsTitle;

  /**
   * Here a TextView, found under the write_comment id.
   */
  @NonNull
  public final TextView writeComment;

  private ArticleCommentsLayoutRawBinding(@NonNull FrameLayout rootView, @NonNull AvatarView avatar,
      @NonNull LinearLayout commentsList, @NonNull LinearLayout commentsView,
      @NonNull FrameLayout content, @NonNull LinearLayout progressMessage,
      @NonNull TextView rawCommentsTitle, @NonNull TextView writeComment) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentsList = commentsList;
    this.commentsView = commentsView;
    this.content = content;
    this.progressMessage = progressMessage;
    this.rawCommentsTitle = rawCommentsTitle;
    this.writeComment = writeComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCommentsLayoutRawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, otherwise addView throws NullPointerException.
   */
  @NonNull
  public static ArticleCommentsLayoutRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_comments_layout_raw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleCommentsLayoutRawBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path names the failing child.
    int id;
    // A failed lookup breaks past the return to the error path. The root-based content step can
    // never trigger a break.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comments_list;
      LinearLayout commentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.comments_view;
      LinearLayout commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      // The root view itself carries the content id.
      FrameLayout content = (FrameLayout) rootView;

      // The lookup searches under rootView, so the content id on the root could not be found this
      // way. That is why content comes from the root directly.
      id = R.id.progressMessage;
      LinearLayout progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.raw_comments_title;
      TextView rawCommentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rawCommentsTitle == null) {
        break missingId;
      }

      id = R.id.write_comment;
      TextView writeComment = ViewBindings.findChildViewById(rootView, id);
      if (writeComment == null) {
        break missingId;
      }

      // Casts the same rootView again, so rootView and content end up as one reference.
      return new ArticleCommentsLayoutRawBinding((FrameLayout) rootView, avatar, commentsList,
          commentsView, content, progressMessage, rawCommentsTitle, writeComment);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
