/*
 * Holds typed references to the views of the radio fragment layout under a FrameLayout root:
 * playback buttons, a seek bar and timing texts, an article preview switcher, a dot pager, a
 * loading panel and two toolbars. Both inflate overloads end in bind, and callers with an already
 * inflated view can call bind directly. bind looks up every required child by ID and either
 * returns a fully populated binding or throws, so an existing binding never holds a null view.
 */
package com.evsanor.pressreader.android.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.radio.R;
import com.evsanor.pressreader.android.view.DotPager;

public final class FragmentRadioBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor from a view that bind has
   * already found to be non-null.
   */
  @NonNull
  public final ViewSwitcher articlePreviewSwitcher;

  @NonNull
  public final DotPager dotPager;

  @NonNull
  public final ImageView playbackControlNext;

  @NonNull
  public final ImageView playbackControlPlay;

  @NonNull
  public final ImageView playbackControlPrev;

  @NonNull
  public final ImageView playbackControlRewind15;

  @NonNull
  public final ImageView playbackControlSkip15;

  @NonNull
  public final ImageView playbackControlSpeed;

  @NonNull
  public final ProgressBar playbackControlStatus;

  @NonNull
  public final LinearLayout radioLoading;

  @NonNull
  public final RelativeLayout radioPlaybackContainer;

  @NonNull
  public final TextView radioPlaybackLeft;

  @NonNull
  public final TextView radioPlaybackPlayed;

  @NonNull
  public final SeekBar radioPlaybackProgress;

  @NonNull
  public final LinearLayout radioToolbar;

  @NonNull
  public final ImageView radioToolbarClose;

  @NonNull
  public final TextView radioToolbarCurrentPosition;

  @NonNull
  public final ImageView radioToolbarMasthead;

  @NonNull
  public final TextView radioToolbarTitle;

  @NonNull
  public final ImageView radioToolbarToc;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so instances come only from bind, which has checked every argument for null; the root
   * is passed separately because it is the cast input view rather than a looked-up child.
   */
  private FragmentRadioBinding(@NonNull FrameLayout rootView,
      @NonNull ViewSwitcher articlePreviewSwitcher, @NonNull DotPager dotPager,
      @NonNull ImageView playbackControlNext, @NonNull ImageView playbackControlPlay,
      @NonNull ImageView playbackControlPrev, @NonNull ImageView playbackControlRewind15,
      @NonNull ImageView playbackControlSkip15, @NonNull ImageView playbackControlSpeed,
      @NonNull ProgressBar playbackControlStatus, @NonNull LinearLayout radioLoading,
      @NonNull RelativeLayout radioPlaybackContainer, @NonNull TextView radioPlaybackLeft,
      @NonNull TextView radioPlaybackPlayed, @NonNull SeekBar radioPlaybackProgress,
      @NonNull LinearLayout radioToolbar, @NonNull ImageView radioToolbarClose,
      @NonNull TextView radioToolbarCurrentPosition, @NonNull ImageView radioToolbarMasthead,
      @NonNull TextView radioToolbarTitle, @NonNull ImageView radioToolbarToc,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.articlePreviewSwitcher = articlePreviewSwitcher;
    this.dotPager = dotPager;
    this.playbackControlNext = playbackControlNext;
    this.playbackControlPlay = playbackControlPlay;
    this.playbackControlPrev = playbackControlPrev;
    this.playbackControlRewind15 = playbackControlRewind15;
    this.playbackControlSkip15 = playbackControlSkip15;
    this.playbackControlSpeed = playbackControlSpeed;
    this.playbackControlStatus = playbackControlStatus;
    this.radioLoading = radioLoading;
    this.radioPlaybackContainer = radioPlaybackContainer;
    this.radioPlaybackLeft = radioPlaybackLeft;
    this.radioPlaybackPlayed = radioPlaybackPlayed;
    this.radioPlaybackProgress = radioPlaybackProgress;
    this.radioToolbar = radioToolbar;
    this.radioToolbarClose = radioToolbarClose;
    this.radioToolbarCurrentPosition = radioToolbarCurrentPosition;
    this.radioToolbarMasthead = radioToolbarMasthead;
    this.radioToolbarTitle = radioToolbarTitle;
    this.radioToolbarToc = radioToolbarToc;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container; use the three-argument overload when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than the parent, while passing
    // parent still lets the root's layout attributes produce matching LayoutParams; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout lacking a required view is still added to parent
    // before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after an early break it holds the ID that failed;
    // the checks run in this order, so if only dotPager and toolbar were absent, the error would
    // name dotPager.
    missingId: {
      id = R.id.article_preview_switcher;
      // The result is cast to the declared type of the local, so a view of another type under this
      // ID fails with ClassCastException rather than a null check.
      ViewSwitcher articlePreviewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (articlePreviewSwitcher == null) {
        break missingId;
      }

      id = R.id.dotPager;
      DotPager dotPager = ViewBindings.findChildViewById(rootView, id);
      if (dotPager == null) {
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

      id = R.id.playback_control_rewind15;
      ImageView playbackControlRewind15 = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlRewind15 == null) {
        break missingId;
      }

      id = R.id.playback_control_skip15;
      ImageView playbackControlSkip15 = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlSkip15 == null) {
        break missingId;
      }

      id = R.id.playback_control_speed;
      ImageView playbackControlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlSpeed == null) {
        break missingId;
      }

      id = R.id.playback_control_status;
      ProgressBar playbackControlStatus = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlStatus == null) {
        break missingId;
      }

      id = R.id.radio_loading;
      LinearLayout radioLoading = ViewBindings.findChildViewById(rootView, id);
      if (radioLoading == null) {
        break missingId;
      }

      id = R.id.radio_playback_container;
      RelativeLayout radioPlaybackContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioPlaybackContainer == null) {
        break missingId;
      }

      id = R.id.radio_playback_left;
      TextView radioPlaybackLeft = ViewBindings.findChildViewById(rootView, id);
      if (radioPlaybackLeft == null) {
        break missingId;
      }

      id = R.id.radio_playback_played;
      TextView radioPlaybackPlayed = ViewBindings.findChildViewById(rootView, id);
      if (radioPlaybackPlayed == null) {
        break missingId;
      }

      id = R.id.radio_playback_progress;
      SeekBar radioPlaybackProgress = ViewBindings.findChildViewById(rootView, id);
      if (radioPlaybackProgress == null) {
        break missingId;
      }

      id = R.id.radio_toolbar;
      LinearLayout radioToolbar = ViewBindings.findChildViewById(rootView, id);
      if (radioToolbar == null) {
        break missingId;
      }

      id = R.id.radio_toolbar_close;
      ImageView radioToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (radioToolbarClose == null) {
        break missingId;
      }

      id = R.id.radio_toolbar_current_position;
      TextView radioToolbarCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (radioToolbarCurrentPosition == null) {
        break missingId;
      }

      id = R.id.radio_toolbar_masthead;
      ImageView radioToolbarMasthead = ViewBindings.findChildViewById(rootView, id);
      if (radioToolbarMasthead == null) {
        break missingId;
      }

      id = R.id.radio_toolbar_title;
      TextView radioToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioToolbarTitle == null) {
        break missingId;
      }

      id = R.id.radio_toolbar_toc;
      ImageView radioToolbarToc = ViewBindings.findChildViewById(rootView, id);
      if (radioToolbarToc == null) {
        break missingId;
      }

      // This is the androidx Toolbar, not android.widget.Toolbar; a platform Toolbar with this ID
      // would fail the cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast requires the layout root to
      // be a FrameLayout, otherwise ClassCastException.
      return new FragmentRadioBinding((FrameLayout) rootView, articlePreviewSwitcher, dotPager,
          playbackControlNext, playbackControlPlay, playbackControlPrev, playbackControlRewind15,
          playbackControlSkip15, playbackControlSpeed, playbackControlStatus, radioLoading,
          radioPlaybackContainer, radioPlaybackLeft, radioPlaybackPlayed, radioPlaybackProgress,
          radioToolbar, radioToolbarClose, radioToolbarCurrentPosition, radioToolbarMasthead,
          radioToolbarTitle, radioToolbarToc, toolbar);
    }
    // getResourceName turns the numeric ID into its full package:type/name form so the message
    // names the view readably; it throws Resources.NotFoundException if these resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than returning null, so inflate and bind
    // either succeed fully or fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
