/*
 * Binds the tooltip_mylibrary layout, a RelativeLayout root holding three ToolTipView children, to
 * typed fields. inflate creates the view detached, optionally adds it to a parent, and delegates
 * to bind. bind looks up the three tips in a fixed order and stops at the first one missing. It
 * then throws a NullPointerException naming that view's id, so at most one missing view is
 * reported per call.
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

public final class TooltipMylibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolTipView tipsAdvice;

  @NonNull
  public final ToolTipView tipsLeftPanel;

  @NonNull
  public final ToolTipView tipsViewModes;

  private TooltipMylibraryBinding(@NonNull RelativeLayout rootView, @NonNull ToolTipView tipsAdvice,
      @NonNull ToolTipView tipsLeftPanel, @NonNull ToolTipView tipsViewModes) {
    this.rootView = rootView;
    this.tipsAdvice = tipsAdvice;
    this.tipsLeftPanel = tipsLeftPanel;
    this.tipsViewModes = tipsViewModes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipMylibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipMylibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params during inflation. Attaching is a separate
    // addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tooltip_mylibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipMylibraryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order tipsAdvice, tipsLeftPanel, tipsViewModes, and each assigns id
    // first. For example, if tipsAdvice is present but tipsLeftPanel is absent, the break leaves
    // id at R.id.tipsLeftPanel and tipsViewModes is never searched.
    missingId: {
      id = R.id.tipsAdvice;
      ToolTipView tipsAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tipsAdvice == null) {
        break missingId;
      }

      id = R.id.tipsLeftPanel;
      ToolTipView tipsLeftPanel = ViewBindings.findChildViewById(rootView, id);
      if (tipsLeftPanel == null) {
        break missingId;
      }

      id = R.id.tipsViewModes;
      ToolTipView tipsViewModes = ViewBindings.findChildViewById(rootView, id);
      if (tipsViewModes == null) {
        break missingId;
      }

      // Reached only when all three tips exist. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new TooltipMylibraryBinding((RelativeLayout) rootView, tipsAdvice, tipsLeftPanel,
          tipsViewModes);
    }
    // Resolves the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
