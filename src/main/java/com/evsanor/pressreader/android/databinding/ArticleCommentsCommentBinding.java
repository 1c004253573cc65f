/*
 * Binds the views of the article_comments_comment layout to typed fields, so callers can reach
 * each part of a comment row without repeated lookups. Either inflate overload inflates the layout
 * and passes the root to bind. bind can also be called directly on a view inflated elsewhere. It
 * looks up every required child by id in a fixed order and builds the instance through the private
 * constructor. A missing child aborts the whole bind with a NullPointerException naming that id,
 * so a returned instance has every field set. The comment_action_frame child is wrapped in its own
 * nested ArticleCommentsActionsBinding instead of being kept as a plain view.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.reading.simple.CommentsImages;
import com.evsanor.pressreader.android.view.AvatarView;

public final class ArticleCommentsCommentBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the passed view to FrameLayout, so a root
   * of any other class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatar;

  /**
   * Nested binding over the comment_action_frame subtree, giving typed access to that subtree's
   * own children.
   */
  @NonNull
  public final ArticleCommentsActionsBinding commentActionFrame;

  @NonNull
  public final CommentsImages commentImages;

  @NonNull
  public final View commentLayout;

  @NonNull
  public final LinearLayout commentLayoutHeader;

  /**
   * Same view class as commentImages but found under its own id, so the two fields are distinct
   * views.
   */
  @NonNull
  public final CommentsImages commentVideos;

  @NonNull
  public final ImageButton contextMenu;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView username;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ArticleCommentsCommentBinding(@NonNull FrameLayout rootView, @NonNull AvatarView avatar,
      @NonNull ArticleCommentsActionsBinding commentActionFrame,
      @NonNull CommentsImages commentImages, @NonNull View commentLayout,
      @NonNull LinearLayout commentLayoutHeader, @NonNull CommentsImages commentVideos,
      @NonNull ImageButton contextMenu, @NonNull TextView postDate, @NonNull TextView text,
      @NonNull TextView textMore, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentActionFrame = commentActionFrame;
    this.commentImages = commentImages;
    this.commentLayout = commentLayout;
    this.commentLayoutHeader = commentLayoutHeader;
    this.commentVideos = commentVideos;
    this.contextMenu = contextMenu;
    this.postDate = postDate;
    this.text = text;
    this.textMore = textMore;
    this.username = username;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCommentsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCommentsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root. Passing
    // false there leaves attaching to the explicit step below.
    View root = inflater.inflate(R.layout.article_comments_comment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. With a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleCommentsCommentBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the child that was
    // not found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the error
    // path below. Lookups run in this order, so only the first missing id is reported.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment_action_frame;
      View commentActionFrame = ViewBindings.findChildViewById(rootView, id);
      if (commentActionFrame == null) {
        break missingId;
      }
      // Runs the nested bind on the found subtree. Anything it throws for its own missing children
      // propagates out of this method unchanged.
      ArticleCommentsActionsBinding binding_commentActionFrame = ArticleCommentsActionsBinding.bind(commentActionFrame);

      id = R.id.comment_images;
      CommentsImages commentImages = ViewBindings.findChildViewById(rootView, id);
      if (commentImages == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      View commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_layout_header;
      LinearLayout commentLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutHeader == null) {
        break missingId;
      }

      id = R.id.comment_videos;
      CommentsImages commentVideos = ViewBindings.findChildViewById(rootView, id);
      if (commentVideos == null) {
        break missingId;
      }

      id = R.id.context_menu;
      ImageButton contextMenu = ViewBindings.findChildViewById(rootView, id);
      if (contextMenu == null) {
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

      return new ArticleCommentsCommentBinding((FrameLayout) rootView, avatar,
          binding_commentActionFrame, commentImages, commentLayout, commentLayoutHeader,
          commentVideos, contextMenu, postDate, text, textMore, username);
    }
    // Turns the integer id into its full package:type/entry resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals failure by throwing rather than by returning null, so callers never get a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
