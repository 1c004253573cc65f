/*
 * Binds the tooltip_sf layout's RelativeLayout root to two ToolTipView children, tipsActionMenu
 * and tipsExpandGesture. inflate builds the tree and passes it to bind. bind finds both children
 * by id and throws at once if either is absent.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.tooltips.ToolTipView;

public final class TooltipSfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolTipView tipsActionMenu;

  @NonNull
  public final ToolTipView tipsExpandGesture;

  private TooltipSfBinding(@NonNull RelativeLayout rootView, @NonNull ToolTipView tipsActionMenu,
      @NonNull ToolTipView tipsExpandGesture) {
    this.rootView = rootView;
    this.tipsActionMenu = tipsActionMenu;
    this.tipsExpandGesture = tipsExpandGesture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipSfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipSfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the attachToParent check below decides whether
    // to attach.
    View root = inflater.inflate(R.layout.tooltip_sf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipSfBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order with tipsActionMenu first, so if both are missing the message names
    // tipsActionMenu.
    missingId: {
      id = R.id.tipsActionMenu;
      ToolTipView tipsActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (tipsActionMenu == null) {
        break missingId;
      }

      id = R.id.tipsExpandGesture;
      ToolTipView tipsExpandGesture = ViewBindings.findChildViewById(rootView, id);
      if (tipsExpandGesture == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new TooltipSfBinding((RelativeLayout) rootView, tipsActionMenu, tipsExpandGesture);
    }
    // id still holds the id whose lookup failed, so its resource name identifies the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
