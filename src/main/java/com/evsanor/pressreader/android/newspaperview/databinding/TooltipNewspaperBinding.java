/*
 * Binds the tooltip_newspaper layout, a RelativeLayout root wrapping one required ToolTipView, and
 * produces it either from inflate or from bind on an existing root.
 */
package com.evsanor.pressreader.android.newspaperview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.newspaperview.R;
import com.evsanor.pressreader.android.tooltips.ToolTipView;

public final class TooltipNewspaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null once constructed, because bind refuses to build a binding without it.
   */
  @NonNull
  public final ToolTipView tipsHighlight;

  @NonNull
  public static TooltipNewspaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root only when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static TooltipNewspaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tooltip_newspaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private TooltipNewspaperBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolTipView tipsHighlight) {
    this.rootView = rootView;
    this.tipsHighlight = tipsHighlight;
  }

  @NonNull
  public static TooltipNewspaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure message names tipsHighlight.
      id = R.id.tipsHighlight;
      ToolTipView tipsHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tipsHighlight == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a RelativeLayout.
      return new TooltipNewspaperBinding((RelativeLayout) rootView, tipsHighlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
