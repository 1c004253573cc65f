/*
 * Binds the create_pageset_context_view layout, a LinearLayout root with five required views: a
 * ListView with id context_menu_actions, a PagesView, a FrameLayout with id page_set_view_frame, a
 * title TextView and a LinearLayout with id title_frame. Both inflate overloads inflate the root
 * detached, optionally add it to the parent, and pass it to bind. bind resolves each view in turn,
 * and the resulting holder exposes the five views as final public fields alongside the root
 * returned by getRoot.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.view.PagesView;

public final class CreatePagesetContextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView contextMenuActions;

  @NonNull
  public final PagesView pageSetView;

  @NonNull
  public final FrameLayout pageSetViewFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleFrame;

  private CreatePagesetContextViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView contextMenuActions, @NonNull PagesView pageSetView,
      @NonNull FrameLayout pageSetViewFrame, @NonNull TextView title,
      @NonNull LinearLayout titleFrame) {
    this.rootView = rootView;
    this.contextMenuActions = contextMenuActions;
    this.pageSetView = pageSetView;
    this.pageSetViewFrame = pageSetViewFrame;
    this.title = title;
    this.titleFrame = titleFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePagesetContextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePagesetContextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout parameters without attaching
    // it. The addView below does the attaching and fails if parent is null.
    View root = inflater.inflate(R.layout.create_pageset_context_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePagesetContextViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The five lookups run in field declaration order and stop at the first failure. If
    // page_set_view_frame and title are both absent, id is set to R.id.page_set_view_frame and the
    // title and title_frame lookups never run.
    missingId: {
      ListView contextMenuActions = ViewBindings.findChildViewById(rootView, R.id.context_menu_actions);
      if (contextMenuActions == null) {
        id = R.id.context_menu_actions;
        break missingId;
      }
      PagesView pageSetView = ViewBindings.findChildViewById(rootView, R.id.page_set_view);
      if (pageSetView == null) {
        id = R.id.page_set_view;
        break missingId;
      }
      FrameLayout pageSetViewFrame = ViewBindings.findChildViewById(rootView, R.id.page_set_view_frame);
      if (pageSetViewFrame == null) {
        id = R.id.page_set_view_frame;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      LinearLayout titleFrame = ViewBindings.findChildViewById(rootView, R.id.title_frame);
      if (titleFrame == null) {
        id = R.id.title_frame;
        break missingId;
      }
      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // LinearLayout, or it raises ClassCastException.
      return new CreatePagesetContextViewBinding((LinearLayout) rootView, contextMenuActions,
          pageSetView, pageSetViewFrame, title, titleFrame);
    }
    // id holds whichever resource id the break recorded; its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
