/*
 * Binds the tooltip_localstore_details layout, whose RelativeLayout root holds a single
 * ToolTipView for breadcrumbs, so callers get that view without a lookup. Both inflate overloads
 * end in bind, and so does any caller that already has an inflated root. bind needs the root to be
 * a RelativeLayout and to contain tipsBreadcrumbs. Otherwise it throws ClassCastException or a
 * NullPointerException naming the missing id.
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

public final class TooltipLocalstoreDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolTipView tipsBreadcrumbs;

  private TooltipLocalstoreDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolTipView tipsBreadcrumbs) {
    this.rootView = rootView;
    this.tipsBreadcrumbs = tipsBreadcrumbs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipLocalstoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipLocalstoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the new root free of any parent until the check below. Passing
    // true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tooltip_localstore_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipLocalstoreDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The labeled block has only one exit without a return, the break below, so falling out of it
    // always means tipsBreadcrumbs was missing.
    missingId: {
      id = R.id.tipsBreadcrumbs;
      ToolTipView tipsBreadcrumbs = ViewBindings.findChildViewById(rootView, id);
      if (tipsBreadcrumbs == null) {
        break missingId;
      }

      // The root is cast without checking its type first, so a non-RelativeLayout root throws
      // ClassCastException here.
      return new TooltipLocalstoreDetailsBinding((RelativeLayout) rootView, tipsBreadcrumbs);
    }
    // Only reached after the break, with id still set to R.id.tipsBreadcrumbs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
