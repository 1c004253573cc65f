/*
 * Binds the views of the article_comments_comment_preview layout to typed fields. These cover the
 * comment body plus a write_comment section with its own avatar. inflate inflates the layout and
 * hands the root to bind. bind looks up each required child by id in order and passes them to the
 * private constructor. A missing child stops binding with a NullPointerException that names the
 * id. The root must be a LinearLayout, since bind casts it to that class.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.reading.simple.CommentsImages;
import com.evsanor.pressreader.android.view.AvatarView;

public final class ArticleCommentsCommentPreviewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the passed view to LinearLayout, so
   * another root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final CommentsImages commentImages;

  /**
   * Typed here as LinearLayout, so the comment_layout child must be one. A different class fails
   * at the typed lookup in bind.
   */
  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout commentLayoutHeader;

  @NonNull
  public final ImageView commentTriangle;

  @NonNull
  public final CommentsImages commentVideos;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView username;

  @NonNull
  public final LinearLayout writeComment;

  /**
   * Separate from avatar: found under the write_comment_avatar id, so it is a second AvatarView
   * instance.
   */
  @NonNull
  public final AvatarView writeCommentAvatar;

  /**
   * Private, so an instance exists only after bind has found all twelve children.
   */
  private ArticleCommentsCommentPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatar, @NonNull CommentsImages commentImages,
      @NonNull LinearLayout commentLayout, @NonNull LinearLayout commentLayoutHeader,
      @NonNull ImageView commentTriangle, @NonNull CommentsImages commentVideos,
      @NonNull TextView postDate, @NonNull TextView text, @NonNull TextView textMore,
      @NonNull TextView username, @NonNull LinearLayout writeComment,
      @NonNull AvatarView writeCommentAvatar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentImages = commentImages;
    this.commentLayout = commentLayout;
    this.commentLayoutHeader = commentLayoutHeader;
    this.commentTriangle = commentTriangle;
    this.commentVideos = commentVideos;
    this.postDate = postDate;
    this.text = text;
    this.textMore = textMore;
    this.username = username;
    this.writeComment = writeComment;
    this.writeCommentAvatar = writeCommentAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCommentsCommentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCommentsCommentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The inflater never attaches, because attaching
    // is handled by the check below.
    View root = inflater.inflate(R.layout.article_comments_comment_preview, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleCommentsCommentPreviewBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path can name the one that failed.
    int id;
    // Any failed lookup breaks past the return to the error path. Lookups follow this order, so
    // the first missing child is the one reported.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment_images;
      CommentsImages commentImages = ViewBindings.findChildViewById(rootView, id);
      if (commentImages == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_layout_header;
      LinearLayout commentLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutHeader == null) {
        break missingId;
      }

      // Must be an ImageView. The typed lookup assigns the found view to that type.
      id = R.id.comment_triangle;
      ImageView commentTriangle = ViewBindings.findChildViewById(rootView, id);
      if (commentTriangle == null) {
        break missingId;
      }

      id = R.id.comment_videos;
      CommentsImages commentVideos = ViewBindings.findChildViewById(rootView, id);
      if (commentVideos == null) {
        break missingId;
      }

      id = R.id.post_date;
      TextView postDate = ViewBindings.findChildViewById(rootView, id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.write_comment;
      LinearLayout writeComment = ViewBindings.findChildViewById(rootView, id);
      if (writeComment == null) {
        break missingId;
      }

      id = R.id.write_comment_avatar;
      AvatarView writeCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentAvatar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null.
      return new ArticleCommentsCommentPreviewBinding((LinearLayout) rootView, avatar,
          commentImages, commentLayout, commentLayoutHeader, commentTriangle, commentVideos,
          postDate, text, textMore, username, writeComment, writeCommentAvatar);
    }
    // Resolves the failing integer id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never holds a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
