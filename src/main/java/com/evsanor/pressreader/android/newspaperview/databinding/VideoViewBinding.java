/*
 * Binds the video_view layout: an InsetsDispatchingRelativeLayout root holding a VideoView, a
 * control panel, play and floating play buttons, a full-screen button, a seek bar, progress text,
 * a logo and a loading indicator. All nine children are required. bind looks them up in field
 * order and throws for the first one that is absent. inflate builds the layout and then defers to
 * bind, so both paths yield a binding in which every view has been checked.
 */
package com.evsanor.pressreader.android.newspaperview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.newspaperview.R;
import com.evsanor.pressreader.android.view.InsetsDispatchingRelativeLayout;

public final class VideoViewBinding implements ViewBinding {
  /**
   * getRoot returns this with its concrete type, so callers get InsetsDispatchingRelativeLayout
   * without a cast.
   */
  @NonNull
  private final InsetsDispatchingRelativeLayout rootView;

  @NonNull
  public final LinearLayout controlPanel;

  @NonNull
  public final ImageView floatPlay;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView play;

  @NonNull
  public final SeekBar progressSeekbar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final VideoView videoView;

  /**
   * Inflates without a parent; the root is neither attached nor given container layout params.
   */
  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and attaches by hand, so bind sees the layout root itself;
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public InsetsDispatchingRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Private: only bind builds instances, and only after all nine lookups have succeeded.
   */
  private VideoViewBinding(@NonNull InsetsDispatchingRelativeLayout rootView,
      @NonNull LinearLayout controlPanel, @NonNull ImageView floatPlay,
      @NonNull ImageView fullScreen, @NonNull ProgressBar loadingIndicator,
      @NonNull ImageView logo, @NonNull ImageView play, @NonNull SeekBar progressSeekbar,
      @NonNull TextView progressText, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.controlPanel = controlPanel;
    this.floatPlay = floatPlay;
    this.fullScreen = fullScreen;
    this.loadingIndicator = loadingIndicator;
    this.logo = logo;
    this.play = play;
    this.progressSeekbar = progressSeekbar;
    this.progressText = progressText;
    this.videoView = videoView;
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.control_panel;
      LinearLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.float_play;
      ImageView floatPlay = ViewBindings.findChildViewById(rootView, id);
      if (floatPlay == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progress_seekbar;
      SeekBar progressSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekbar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not an InsetsDispatchingRelativeLayout, even
      // when all nine child ids were found.
      return new VideoViewBinding((InsetsDispatchingRelativeLayout) rootView, controlPanel,
          floatPlay, fullScreen, loadingIndicator, logo, play, progressSeekbar, progressText,
          videoView);
    }
    // Example: if progress_seekbar is missing, the six earlier checks pass, id holds
    // R.id.progress_seekbar, and its full resource name is appended to the message; progress_text
    // and video_view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
