/*
 * Binds the tooltip_order layout, a RelativeLayout root with two ToolTipView children, so each tip
 * is available as a field. inflate produces the root detached, attaches it to the parent only when
 * requested, and then calls bind. bind searches tipsAutodelivery and then tipsFavorites. If either
 * is missing, it throws a NullPointerException that names the first missing id.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.tooltips.ToolTipView;

public final class TooltipOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolTipView tipsAutodelivery;

  @NonNull
  public final ToolTipView tipsFavorites;

  private TooltipOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolTipView tipsAutodelivery, @NonNull ToolTipView tipsFavorites) {
    this.rootView = rootView;
    this.tipsAutodelivery = tipsAutodelivery;
    this.tipsFavorites = tipsFavorites;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not added to it, so the addView below is the
    // only place it gets attached. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.tooltip_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipOrderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each search, so after a break it names the view that was not found.
    // For example, if tipsAutodelivery is missing, tipsFavorites is never looked up and the
    // message names tipsAutodelivery.
    missingId: {
      id = R.id.tipsAutodelivery;
      ToolTipView tipsAutodelivery = ViewBindings.findChildViewById(rootView, id);
      if (tipsAutodelivery == null) {
        break missingId;
      }

      id = R.id.tipsFavorites;
      ToolTipView tipsFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tipsFavorites == null) {
        break missingId;
      }

      // Both lookups succeeded at this point. The unchecked cast throws ClassCastException for a
      // root of any other type.
      return new TooltipOrderBinding((RelativeLayout) rootView, tipsAutodelivery, tipsFavorites);
    }
    // The message is built only after a break, from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
