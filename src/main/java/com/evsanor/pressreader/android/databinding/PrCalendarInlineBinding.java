/*
 * Gives typed access to the pr_calendar_inline layout, whose root is a LinearLayout holding two
 * TextViews, two plain Views, a RelativeLayout and an ImageView. Both inflate overloads create the
 * layout and pass its root to bind, which also accepts a tree inflated elsewhere. bind finds the
 * six children by ID in a fixed order and only then builds the object. The first absent child
 * stops it with a NullPointerException naming that ID.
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

public final class PrCalendarInlineBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's argument is cast to LinearLayout only after the six lookups, so a
   * root of another type throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calendarSubText;

  @NonNull
  public final TextView calendarText;

  @NonNull
  public final View calendarViewSeparator;

  @NonNull
  public final RelativeLayout inlineLayout;

  @NonNull
  public final ImageView textIcon;

  @NonNull
  public final View topBorder;

  private PrCalendarInlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView calendarSubText, @NonNull TextView calendarText,
      @NonNull View calendarViewSeparator, @NonNull RelativeLayout inlineLayout,
      @NonNull ImageView textIcon, @NonNull View topBorder) {
    this.rootView = rootView;
    this.calendarSubText = calendarSubText;
    this.calendarText = calendarText;
    this.calendarViewSeparator = calendarViewSeparator;
    this.inlineLayout = inlineLayout;
    this.textIcon = textIcon;
    this.topBorder = topBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrCalendarInlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrCalendarInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for it without
    // attaching; addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.pr_calendar_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrCalendarInlineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // If calendarText and top_border were both absent, the message names only calendarText,
      // since the block is left at the first null.
      id = R.id.calendar_sub_text;
      TextView calendarSubText = ViewBindings.findChildViewById(rootView, id);
      if (calendarSubText == null) {
        break missingId;
      }

      id = R.id.calendarText;
      TextView calendarText = ViewBindings.findChildViewById(rootView, id);
      if (calendarText == null) {
        break missingId;
      }

      id = R.id.calendarViewSeparator;
      View calendarViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewSeparator == null) {
        break missingId;
      }

      id = R.id.inlineLayout;
      RelativeLayout inlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (inlineLayout == null) {
        break missingId;
      }

      id = R.id.textIcon;
      ImageView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      id = R.id.top_border;
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      return new PrCalendarInlineBinding((LinearLayout) rootView, calendarSubText, calendarText,
          calendarViewSeparator, inlineLayout, textIcon, topBorder);
    }
    // getResourceName renders the failed id as package:type/entry, for example ending in
    // id/inlineLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
