/*
 * Holds typed references to the views of the page_slider layout, whose root is a RelativeLayout.
 * Callers either inflate the layout through one of the two inflate methods or pass an existing
 * view tree to bind. Both paths end in bind, which looks up ten child views by id and builds the
 * object only when every one is present. The fields are final, so once built the object can be
 * kept with its view tree and read without further lookups.
 */
package com.evsanor.pressreader.android.newspaperview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.newspaperview.R;

/**
 * Built only through bind, since the constructor is private; every public field is non-null for
 * the life of the object.
 */
public final class PageSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btnSectionNext;

  @NonNull
  public final ImageView btnSectionPrev;

  @NonNull
  public final ImageView hidePageSlider;

  @NonNull
  public final RecyclerView pageView;

  @NonNull
  public final RelativeLayout pageViewParent;

  @NonNull
  public final RecyclerView sectionView;

  @NonNull
  public final RelativeLayout sectionViewParent;

  @NonNull
  public final RecyclerView sectionViewPhone;

  @NonNull
  public final TextView txtSection;

  private PageSliderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView btnSectionNext, @NonNull ImageView btnSectionPrev,
      @NonNull ImageView hidePageSlider, @NonNull RecyclerView pageView,
      @NonNull RelativeLayout pageViewParent, @NonNull RecyclerView sectionView,
      @NonNull RelativeLayout sectionViewParent, @NonNull RecyclerView sectionViewPhone,
      @NonNull TextView txtSection) {
    this.rootView = rootView;
    this.back = back;
    this.btnSectionNext = btnSectionNext;
    this.btnSectionPrev = btnSectionPrev;
    this.hidePageSlider = hidePageSlider;
    this.pageView = pageView;
    this.pageViewParent = pageViewParent;
    this.sectionView = sectionView;
    this.sectionViewParent = sectionViewParent;
    this.sectionViewPhone = sectionViewPhone;
    this.txtSection = txtSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root unattached and without layout params from a container; the caller
   * must add getRoot() to a view tree itself.
   */
  @NonNull
  public static PageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static PageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets LayoutInflater build layout params that suit the
    // parent without attaching, so attaching is done below, before bind runs.
    View root = inflater.inflate(R.layout.page_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSliderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out of this block to the throw below. Ids are checked in a
    // fixed order, so if both back and txtSection are absent the exception names the id of back.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnSectionNext;
      ImageView btnSectionNext = ViewBindings.findChildViewById(rootView, id);
      if (btnSectionNext == null) {
        break missingId;
      }

      id = R.id.btnSectionPrev;
      ImageView btnSectionPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnSectionPrev == null) {
        break missingId;
      }

      id = R.id.hide_page_slider;
      ImageView hidePageSlider = ViewBindings.findChildViewById(rootView, id);
      if (hidePageSlider == null) {
        break missingId;
      }

      id = R.id.pageView;
      RecyclerView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      id = R.id.pageViewParent;
      RelativeLayout pageViewParent = ViewBindings.findChildViewById(rootView, id);
      if (pageViewParent == null) {
        break missingId;
      }

      id = R.id.sectionView;
      RecyclerView sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }

      id = R.id.sectionViewParent;
      RelativeLayout sectionViewParent = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewParent == null) {
        break missingId;
      }

      id = R.id.sectionViewPhone;
      RecyclerView sectionViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewPhone == null) {
        break missingId;
      }

      id = R.id.txtSection;
      TextView txtSection = ViewBindings.findChildViewById(rootView, id);
      if (txtSection == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The argument order must match the
      // constructor, since several arguments share a type and a swap would still compile; a root
      // that is not a RelativeLayout throws ClassCastException at this cast.
      return new PageSliderBinding((RelativeLayout) rootView, back, btnSectionNext, btnSectionPrev,
          hidePageSlider, pageView, pageViewParent, sectionView, sectionViewParent, sectionViewPhone,
          txtSection);
    }
    // id still holds the value from the failed lookup, so its resource name identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
