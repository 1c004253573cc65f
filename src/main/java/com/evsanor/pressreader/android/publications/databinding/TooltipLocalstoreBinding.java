/*
 * Wraps the tooltip_localstore layout, a RelativeLayout root with one ToolTipView child, and
 * exposes that tip view as a typed field. inflate creates the layout detached, adds it to the
 * given parent only when asked, and passes it to bind. If tipsFree is not found under the root,
 * bind throws a NullPointerException with that id's resource name.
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

public final class TooltipLocalstoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolTipView tipsFree;

  private TooltipLocalstoreBinding(@NonNull RelativeLayout rootView, @NonNull ToolTipView tipsFree) {
    this.rootView = rootView;
    this.tipsFree = tipsFree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipLocalstoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipLocalstoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately below. When
    // attachToParent is true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.tooltip_localstore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipLocalstoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Setting id before the lookup lets the code after the block report exactly this id if the
      // view is absent.
      id = R.id.tipsFree;
      ToolTipView tipsFree = ViewBindings.findChildViewById(rootView, id);
      if (tipsFree == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, the cast throws ClassCastException even though
      // tipsFree was found.
      return new TooltipLocalstoreBinding((RelativeLayout) rootView, tipsFree);
    }
    // The id is converted to its resource name so the exception message shows a readable name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
