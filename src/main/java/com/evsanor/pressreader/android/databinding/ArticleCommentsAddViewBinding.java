/*
 * Binds the article_comments_add_view layout: a LinearLayout root with an EditText for the
 * comment, photo and video ImageViews, an attachment list, a bottom panel and an upload
 * ProgressBar. bind checks six child views in the order written and throws on the first absent
 * one, naming it by its resource name. contentView is not looked up; it is the root itself. The
 * inflate overloads only build the view tree and always end in bind, so every binding holds
 * non-null views.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ArticleCommentsAddViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attachmentList;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ImageView commentAddPhoto;

  @NonNull
  public final ImageView commentAddVideo;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ProgressBar uploadProgress;

  @NonNull
  public static ArticleCommentsAddViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCommentsAddViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root, not parent, reaches bind. parent must then be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.article_comments_add_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ArticleCommentsAddViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attachmentList, @NonNull LinearLayout bottomPanel,
      @NonNull ImageView commentAddPhoto, @NonNull ImageView commentAddVideo,
      @NonNull EditText commentText, @NonNull LinearLayout contentView,
      @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.attachmentList = attachmentList;
    this.bottomPanel = bottomPanel;
    this.commentAddPhoto = commentAddPhoto;
    this.commentAddVideo = commentAddVideo;
    this.commentText = commentText;
    this.contentView = contentView;
    this.uploadProgress = uploadProgress;
  }

  @NonNull
  public static ArticleCommentsAddViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // Each failed lookup records its id before breaking out, so the throw below reports exactly
    // one view: the first absent one in this order. For example, comment_text is reported before
    // upload_progress if both are missing.
    missingId: {
      LinearLayout attachmentList = ViewBindings.findChildViewById(rootView, R.id.attachment_list);
      if (attachmentList == null) {
        id = R.id.attachment_list;
        break missingId;
      }

      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, R.id.bottom_panel);
      if (bottomPanel == null) {
        id = R.id.bottom_panel;
        break missingId;
      }

      ImageView commentAddPhoto = ViewBindings.findChildViewById(rootView, R.id.comment_add_photo);
      if (commentAddPhoto == null) {
        id = R.id.comment_add_photo;
        break missingId;
      }

      ImageView commentAddVideo = ViewBindings.findChildViewById(rootView, R.id.comment_add_video);
      if (commentAddVideo == null) {
        id = R.id.comment_add_video;
        break missingId;
      }

      EditText commentText = ViewBindings.findChildViewById(rootView, R.id.comment_text);
      if (commentText == null) {
        id = R.id.comment_text;
        break missingId;
      }

      // The root doubles as contentView, so it needs no lookup or null check. A root that is not a
      // LinearLayout fails this cast with ClassCastException before upload_progress is searched
      // for.
      LinearLayout contentView = (LinearLayout) rootView;

      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, R.id.upload_progress);
      if (uploadProgress == null) {
        id = R.id.upload_progress;
        break missingId;
      }

      return new ArticleCommentsAddViewBinding((LinearLayout) rootView, attachmentList, bottomPanel,
          commentAddPhoto, commentAddVideo, commentText, contentView, uploadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
