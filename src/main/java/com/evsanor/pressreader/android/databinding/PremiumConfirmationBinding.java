/*
 * Gives typed access to the views of the premium_confirmation layout, whose root must be a
 * LinearLayout. inflate creates the tree and hands it to bind. bind looks up each required child
 * in a fixed order and stops at the first one missing, reporting its id through a
 * NullPointerException. A returned binding therefore has every field non-null. The root is exposed
 * twice, through getRoot() and through the root field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.view.OrderImageView;

public final class PremiumConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final CardView cvImageContainer;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final OrderImageView ivOrder;

  @NonNull
  public final LinearLayout rlBottomContainer;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvNotNowButton;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitleWarning;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static PremiumConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens in the next
    // step, and attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.premium_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private PremiumConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull CardView cvImageContainer,
      @NonNull FrameLayout flTopContainer, @NonNull OrderImageView ivOrder,
      @NonNull LinearLayout rlBottomContainer, @NonNull LinearLayout root,
      @NonNull TextView tvNotNowButton, @NonNull TextView tvSubtitle,
      @NonNull TextView tvSubtitleWarning, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.cvImageContainer = cvImageContainer;
    this.flTopContainer = flTopContainer;
    this.ivOrder = ivOrder;
    this.rlBottomContainer = rlBottomContainer;
    this.root = root;
    this.tvNotNowButton = tvNotNowButton;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleWarning = tvSubtitleWarning;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumConfirmationBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names only the
      // first in the sequence; for example, if both btn_action and tv_title are absent, the
      // message names btn_action, because the first failed check jumps straight to the throw.
      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cv_image_container;
      CardView cvImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvImageContainer == null) {
        break missingId;
      }

      id = R.id.fl_top_container;
      FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R.id.iv_order;
      OrderImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.rl_bottom_container;
      LinearLayout rlBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomContainer == null) {
        break missingId;
      }

      // The root field is not looked up by id: it is the root view itself cast to LinearLayout, so
      // root and getRoot() return the same object. A root of another type throws
      // ClassCastException here, after five lookups and before the remaining four.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_not_now_button;
      TextView tvNotNowButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNowButton == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_warning;
      TextView tvSubtitleWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleWarning == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when every lookup above found its view, and the cast to
      // LinearLayout is repeated for the private rootView field.
      return new PremiumConfirmationBinding((LinearLayout) rootView, btnAction, cvImageContainer,
          flTopContainer, ivOrder, rlBottomContainer, root, tvNotNowButton, tvSubtitle,
          tvSubtitleWarning, tvTitle);
    }
    // getResourceName converts the failing numeric id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
