/*
 * Binds an image gallery layout made of a ViewPager, a playback bar with previous, play and next
 * buttons, and three views the layout may or may not contain. bind requires the pager and all four
 * playback views, and throws with the resource name of the first one that is absent. The caption,
 * dialog background and close icon are stored as null when they are not found. The root
 * FrameLayout is kept twice, in root for getRoot and in the public rootView field, and both point
 * to the same object.
 */
package com.evsanor.pressreader.android.newspaperview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evsanor.pressreader.android.newspaperview.R;

public final class ArticleImageGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ViewPager articleGallery;

  /**
   * Null when the inflated layout has no view with this ID, so callers must check it before use,
   * as they must for dialogBackground and ivClose.
   */
  @Nullable
  public final TextView closedCaption;

  @Nullable
  public final View dialogBackground;

  @Nullable
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout playbackControlBar;

  @NonNull
  public final ImageView playbackControlNext;

  @NonNull
  public final ImageView playbackControlPlay;

  @NonNull
  public final ImageView playbackControlPrev;

  /**
   * Same FrameLayout as root, so both getRoot and this field give the top of the tree.
   */
  @NonNull
  public final FrameLayout rootView;

  private ArticleImageGalleryBinding(@NonNull FrameLayout root, @NonNull ViewPager articleGallery,
      @Nullable TextView closedCaption, @Nullable View dialogBackground, @Nullable ImageView ivClose,
      @NonNull LinearLayout playbackControlBar, @NonNull ImageView playbackControlNext,
      @NonNull ImageView playbackControlPlay, @NonNull ImageView playbackControlPrev,
      @NonNull FrameLayout rootView) {
    this.root = root;
    this.articleGallery = articleGallery;
    this.closedCaption = closedCaption;
    this.dialogBackground = dialogBackground;
    this.ivClose = ivClose;
    this.playbackControlBar = playbackControlBar;
    this.playbackControlNext = playbackControlNext;
    this.playbackControlPlay = playbackControlPlay;
    this.playbackControlPrev = playbackControlPrev;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArticleImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.article_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleImageGalleryBinding bind(@NonNull View rootView) {
    // Required children are checked in turn; optional ones may be null.
    int id;
    missingId: {
      id = R.id.article_gallery;
      ViewPager articleGallery = ViewBindings.findChildViewById(rootView, id);
      if (articleGallery == null) {
        break missingId;
      }

      // No null check follows for the three optional views, so reassigning id has no effect on the
      // error path. Every break still comes right after the assignment of the ID that failed.
      id = R.id.closed_caption;
      TextView closedCaption = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dialog_background;
      View dialogBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);

      id = R.id.playback_control_bar;
      LinearLayout playbackControlBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlBar == null) {
        break missingId;
      }

      id = R.id.playback_control_next;
      ImageView playbackControlNext = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlNext == null) {
        break missingId;
      }

      id = R.id.playback_control_play;
      ImageView playbackControlPlay = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlPlay == null) {
        break missingId;
      }

      id = R.id.playback_control_prev;
      ImageView playbackControlPrev = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlPrev == null) {
        break missingId;
      }

      // Both this cast and the one in the constructor call throw ClassCastException if the root is
      // not a FrameLayout.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new ArticleImageGalleryBinding((FrameLayout) rootView, articleGallery, closedCaption,
          dialogBackground, ivClose, playbackControlBar, playbackControlNext, playbackControlPlay,
          playbackControlPrev, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
