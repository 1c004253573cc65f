/*
 * Binds the tool-tip layout's RelativeLayout root to four arrow images and one text view, so
 * callers reach them through typed fields. Either inflate overload creates the view tree and
 * passes it to bind, which finds each child by id before building the binding. bind can also wrap
 * a tree that was inflated elsewhere. The private constructor sets every field once, and they
 * never change.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ToolTipViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView toolTipArrowDown;

  @NonNull
  public final ImageView toolTipArrowLeft;

  @NonNull
  public final ImageView toolTipArrowRight;

  @NonNull
  public final ImageView toolTipArrowUp;

  @NonNull
  public final TextView txtTip;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ToolTipViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView toolTipArrowDown, @NonNull ImageView toolTipArrowLeft,
      @NonNull ImageView toolTipArrowRight, @NonNull ImageView toolTipArrowUp,
      @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.toolTipArrowDown = toolTipArrowDown;
    this.toolTipArrowLeft = toolTipArrowLeft;
    this.toolTipArrowRight = toolTipArrowRight;
    this.toolTipArrowUp = toolTipArrowUp;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attachment happens on the next step, and only when asked for.
    View root = inflater.inflate(R.layout.tool_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolTipViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so leaving this labeled block leaves id holding
    // the first child that was not found. For example, if the down arrow is found but the left
    // arrow is missing, id is R.id.toolTipArrowLeft when the block exits.
    missingId: {
      id = R.id.toolTipArrowDown;
      ImageView toolTipArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (toolTipArrowDown == null) {
        break missingId;
      }

      id = R.id.toolTipArrowLeft;
      ImageView toolTipArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolTipArrowLeft == null) {
        break missingId;
      }

      id = R.id.toolTipArrowRight;
      ImageView toolTipArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (toolTipArrowRight == null) {
        break missingId;
      }

      id = R.id.toolTipArrowUp;
      ImageView toolTipArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (toolTipArrowUp == null) {
        break missingId;
      }

      id = R.id.txtTip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      // The cast assumes the tool-tip layout's root is a RelativeLayout; a root of another type
      // throws ClassCastException here.
      return new ToolTipViewBinding((RelativeLayout) rootView, toolTipArrowDown, toolTipArrowLeft,
          toolTipArrowRight, toolTipArrowUp, txtTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
