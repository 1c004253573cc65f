/*
 * Holds typed references to the views of the page_slider_page layout, whose root is a
 * LinearLayout. bind can be called directly or reached through either inflate method. It finds six
 * child views by id and treats the root itself as pageSliderRoot, building the object only when
 * every lookup succeeds.
 */
package com.evsanor.pressreader.android.newspaperview.databinding;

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

import com.evsanor.pressreader.android.newspaperview.R;

/**
 * Constructed only by bind; pageSliderRoot is the same object that getRoot() returns.
 */
public final class PageSliderPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imageParent;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final View imageTint;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout pageSliderRoot;

  @NonNull
  public final TextView txtPageNumber;

  @NonNull
  public final View viewSliderCurrent;

  private PageSliderPageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout imageParent, @NonNull ImageView imagePreview,
      @NonNull View imageTint, @NonNull ImageView logo, @NonNull LinearLayout pageSliderRoot,
      @NonNull TextView txtPageNumber, @NonNull View viewSliderCurrent) {
    this.rootView = rootView;
    this.imageParent = imageParent;
    this.imagePreview = imagePreview;
    this.imageTint = imageTint;
    this.logo = logo;
    this.pageSliderRoot = pageSliderRoot;
    this.txtPageNumber = txtPageNumber;
    this.viewSliderCurrent = viewSliderCurrent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSliderPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSliderPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens below, before bind.
    View root = inflater.inflate(R.layout.page_slider_page, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast to one both for pageSliderRoot and for the
   * root field.
   */
  @NonNull
  public static PageSliderPageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The first lookup returning null breaks to the throw, so the message names the first missing
    // id in this order.
    missingId: {
      id = R.id.imageParent;
      RelativeLayout imageParent = ViewBindings.findChildViewById(rootView, id);
      if (imageParent == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.imageTint;
      View imageTint = ViewBindings.findChildViewById(rootView, id);
      if (imageTint == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, so no id check guards it. A root that
      // is not a LinearLayout throws ClassCastException here, after four lookups have already
      // succeeded.
      LinearLayout pageSliderRoot = (LinearLayout) rootView;

      id = R.id.txtPageNumber;
      TextView txtPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPageNumber == null) {
        break missingId;
      }

      id = R.id.viewSliderCurrent;
      View viewSliderCurrent = ViewBindings.findChildViewById(rootView, id);
      if (viewSliderCurrent == null) {
        break missingId;
      }

      // Argument order must match the constructor, because the two ImageViews and the two plain
      // Views share types and a swap would compile.
      return new PageSliderPageBinding((LinearLayout) rootView, imageParent, imagePreview, imageTint,
          logo, pageSliderRoot, txtPageNumber, viewSliderCurrent);
    }
    // id still holds the failed lookup's value, which is turned into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
