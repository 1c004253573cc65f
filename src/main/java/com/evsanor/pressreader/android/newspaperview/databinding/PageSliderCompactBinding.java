/*
 * Holds typed references to the views of the page_slider_compact layout, whose root is a
 * LinearLayout. Inflating through either inflate method and binding an existing tree both go
 * through bind. bind looks up eight child views by id in a fixed order and creates the object only
 * if all are found. Unlike PageSliderBinding, it exposes no back or hidePageSlider field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.newspaperview.R;

/**
 * Instances come only from bind, as the constructor is private; each public field holds a non-null
 * view found under the matching id.
 */
public final class PageSliderCompactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSectionNext;

  @NonNull
  public final ImageView btnSectionPrev;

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

  private PageSliderCompactBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSectionNext,
      @NonNull ImageView btnSectionPrev, @NonNull RecyclerView pageView,
      @NonNull RelativeLayout pageViewParent, @NonNull RecyclerView sectionView,
      @NonNull RelativeLayout sectionViewParent, @NonNull RecyclerView sectionViewPhone,
      @NonNull TextView txtSection) {
    this.rootView = rootView;
    this.btnSectionNext = btnSectionNext;
    this.btnSectionPrev = btnSectionPrev;
    this.pageView = pageView;
    this.pageViewParent = pageViewParent;
    this.sectionView = sectionView;
    this.sectionViewParent = sectionViewParent;
    this.sectionViewPhone = sectionViewPhone;
    this.txtSection = txtSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller adds getRoot() to a view tree.
   */
  @NonNull
  public static PageSliderCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSliderCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens in the next step
    // so that it occurs before bind.
    View root = inflater.inflate(R.layout.page_slider_compact, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout built from page_slider_compact; another root type makes the
   * cast at the end throw ClassCastException after all lookups succeed.
   */
  @NonNull
  public static PageSliderCompactBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks out of this block, so the exception names only the
    // first missing id in the order below, even if later ones are also absent.
    missingId: {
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

      // Both ImageViews and all three RecyclerViews share types, so a swapped argument here would
      // compile but bind the wrong view.
      return new PageSliderCompactBinding((LinearLayout) rootView, btnSectionNext, btnSectionPrev,
          pageView, pageViewParent, sectionView, sectionViewParent, sectionViewPhone, txtSection);
    }
    // id was left at the failed lookup's value, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
