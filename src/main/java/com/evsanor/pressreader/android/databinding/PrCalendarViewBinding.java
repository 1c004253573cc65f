/*
 * Gives typed access to the pr_calendar_view layout, whose LinearLayout root holds a ProgressBar,
 * two ImageViews, a ConstraintLayout, a ViewSwitcher and a TextView. The inflate overloads create
 * the layout and route its root through bind. bind exposes the root twice, as the private root and
 * as calendarRootView. It then finds the six other children by ID in a fixed order and builds the
 * object only when all are present; otherwise it throws a NullPointerException naming the first
 * absent ID.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class PrCalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot, since bind assigns the cast root itself
   * instead of looking up a child.
   */
  @NonNull
  public final LinearLayout calendarRootView;

  @NonNull
  public final ProgressBar initialProgress;

  @NonNull
  public final ImageView orderButNext;

  @NonNull
  public final ImageView orderButPrev;

  @NonNull
  public final ConstraintLayout orderCalendarHeader;

  @NonNull
  public final ViewSwitcher orderCalendarSwitcher;

  @NonNull
  public final TextView orderMonth;

  private PrCalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendarRootView, @NonNull ProgressBar initialProgress,
      @NonNull ImageView orderButNext, @NonNull ImageView orderButPrev,
      @NonNull ConstraintLayout orderCalendarHeader, @NonNull ViewSwitcher orderCalendarSwitcher,
      @NonNull TextView orderMonth) {
    this.rootView = rootView;
    this.calendarRootView = calendarRootView;
    this.initialProgress = initialProgress;
    this.orderButNext = orderButNext;
    this.orderButPrev = orderButPrev;
    this.orderCalendarHeader = orderCalendarHeader;
    this.orderCalendarSwitcher = orderCalendarSwitcher;
    this.orderMonth = orderMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout parameters; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pr_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrCalendarViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before any missing-ID check. The root needs no lookup, since findChildViewById searches
      // only below it.
      LinearLayout calendarRootView = (LinearLayout) rootView;

      // With initial_progress found but order_but_next and order_month both absent, only
      // order_but_next is reported, as the first null leaves the block.
      id = R.id.initial_progress;
      ProgressBar initialProgress = ViewBindings.findChildViewById(rootView, id);
      if (initialProgress == null) {
        break missingId;
      }

      id = R.id.order_but_next;
      ImageView orderButNext = ViewBindings.findChildViewById(rootView, id);
      if (orderButNext == null) {
        break missingId;
      }

      id = R.id.order_but_prev;
      ImageView orderButPrev = ViewBindings.findChildViewById(rootView, id);
      if (orderButPrev == null) {
        break missingId;
      }

      id = R.id.order_calendar_header;
      ConstraintLayout orderCalendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderCalendarHeader == null) {
        break missingId;
      }

      id = R.id.order_calendar_switcher;
      ViewSwitcher orderCalendarSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (orderCalendarSwitcher == null) {
        break missingId;
      }

      id = R.id.order_month;
      TextView orderMonth = ViewBindings.findChildViewById(rootView, id);
      if (orderMonth == null) {
        break missingId;
      }

      return new PrCalendarViewBinding((LinearLayout) rootView, calendarRootView, initialProgress,
          orderButNext, orderButPrev, orderCalendarHeader, orderCalendarSwitcher, orderMonth);
    }
    // id holds the failed lookup's ID, rendered by getResourceName as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
