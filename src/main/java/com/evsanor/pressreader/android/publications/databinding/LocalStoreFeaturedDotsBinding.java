/*
 * Wraps the local_store_featured_dots layout: a RelativeLayout root holding a LinearLayout
 * dotsItemsView, a HorizontalScrollView dotsScroll and a plain View topProgressShadow. inflate
 * builds the tree, bind resolves the three children in that order, and the private constructor
 * stores them, so a holder exists only with all three found. topProgressShadow is typed as View,
 * so any view class with that id is accepted.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class LocalStoreFeaturedDotsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dotsItemsView;

  @NonNull
  public final HorizontalScrollView dotsScroll;

  @NonNull
  public final View topProgressShadow;

  private LocalStoreFeaturedDotsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dotsItemsView, @NonNull HorizontalScrollView dotsScroll,
      @NonNull View topProgressShadow) {
    this.rootView = rootView;
    this.dotsItemsView = dotsItemsView;
    this.dotsScroll = dotsScroll;
    this.topProgressShadow = topProgressShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalStoreFeaturedDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalStoreFeaturedDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is this root; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.local_store_featured_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalStoreFeaturedDotsBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.dotsItemsView;
      // A view with this id that is not a LinearLayout fails with ClassCastException at this
      // assignment, not with the missing-view exception.
      LinearLayout dotsItemsView = ViewBindings.findChildViewById(rootView, id);
      if (dotsItemsView == null) {
        break missingId;
      }

      id = R.id.dotsScroll;
      HorizontalScrollView dotsScroll = ViewBindings.findChildViewById(rootView, id);
      if (dotsScroll == null) {
        break missingId;
      }

      id = R.id.topProgressShadow;
      // Typed as View, this lookup only fails when no view has the id.
      View topProgressShadow = ViewBindings.findChildViewById(rootView, id);
      if (topProgressShadow == null) {
        break missingId;
      }

      return new LocalStoreFeaturedDotsBinding((RelativeLayout) rootView, dotsItemsView, dotsScroll,
          topProgressShadow);
    }
    // id still holds the last looked-up id, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
