/*
 * Holds typed references to the vote_control layout's root RelativeLayout and its eight child
 * views. The inflate methods build the tree from R.layout.vote_control and hand it to bind, which
 * finds each child by ID and either returns a binding with every field filled or throws naming the
 * missing view; getRoot returns the root.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class VoteControlBinding implements ViewBinding {
  /**
   * The same object bind receives, cast to RelativeLayout, so the layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is set once by the constructor and is non-null, because bind constructs
   * only after all lookups succeed.
   */
  @NonNull
  public final LinearLayout voteBar;

  @NonNull
  public final ImageView voteBarDown;

  @NonNull
  public final TextView voteBarDownText;

  @NonNull
  public final LinearLayout voteBarTextLayout;

  @NonNull
  public final ImageView voteBarUp;

  @NonNull
  public final TextView voteBarUpText;

  @NonNull
  public final ImageView voteDown;

  @NonNull
  public final ImageView voteUp;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private VoteControlBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout voteBar,
      @NonNull ImageView voteBarDown, @NonNull TextView voteBarDownText,
      @NonNull LinearLayout voteBarTextLayout, @NonNull ImageView voteBarUp,
      @NonNull TextView voteBarUpText, @NonNull ImageView voteDown, @NonNull ImageView voteUp) {
    this.rootView = rootView;
    this.voteBar = voteBar;
    this.voteBarDown = voteBarDown;
    this.voteBarDownText = voteBarDownText;
    this.voteBarTextLayout = voteBarTextLayout;
    this.voteBarUp = voteBarUp;
    this.voteBarUpText = voteBarUpText;
    this.voteDown = voteDown;
    this.voteUp = voteUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's layout_ attributes into
    // LayoutParams, and the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching: with true, LayoutInflater would return parent instead
    // of the inflated root that bind needs. Passing parent still lets the root's LayoutParams suit
    // it.
    View root = inflater.inflate(R.layout.vote_control, parent, false);
    // Attaching is done here with addView, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched in a fixed order, and the first one missing ends the search, so if
   * several are absent only the first is reported.
   */
  @NonNull
  public static VoteControlBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the exception below can name the missing view.
    int id;
    // Each break skips the return and falls through to the throw, with id still holding the failed
    // lookup's ID.
    missingId: {
      id = R.id.vote_bar;
      LinearLayout voteBar = ViewBindings.findChildViewById(rootView, id);
      if (voteBar == null) {
        break missingId;
      }

      id = R.id.vote_bar_down;
      ImageView voteBarDown = ViewBindings.findChildViewById(rootView, id);
      if (voteBarDown == null) {
        break missingId;
      }

      id = R.id.vote_bar_down_text;
      TextView voteBarDownText = ViewBindings.findChildViewById(rootView, id);
      if (voteBarDownText == null) {
        break missingId;
      }

      id = R.id.vote_bar_text_layout;
      LinearLayout voteBarTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteBarTextLayout == null) {
        break missingId;
      }

      id = R.id.vote_bar_up;
      ImageView voteBarUp = ViewBindings.findChildViewById(rootView, id);
      if (voteBarUp == null) {
        break missingId;
      }

      id = R.id.vote_bar_up_text;
      TextView voteBarUpText = ViewBindings.findChildViewById(rootView, id);
      if (voteBarUpText == null) {
        break missingId;
      }

      id = R.id.vote_down;
      ImageView voteDown = ViewBindings.findChildViewById(rootView, id);
      if (voteDown == null) {
        break missingId;
      }

      id = R.id.vote_up;
      ImageView voteUp = ViewBindings.findChildViewById(rootView, id);
      if (voteUp == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new VoteControlBinding((RelativeLayout) rootView, voteBar, voteBarDown, voteBarDownText,
          voteBarTextLayout, voteBarUp, voteBarUpText, voteDown, voteUp);
    }
    // getResourceName turns the numeric ID into its full name, such as one ending in id/vote_up
    // when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
