/*
 * Holds typed references to the views of the page_slider_compact_pages layout, which has a
 * RelativeLayout root. Its bind method looks up nine descendants by id and builds the object only
 * if all of them exist: two PageSliderCompactPageView instances, three TextViews and four plain
 * Views. Both inflate methods end in bind. The fields are final and set once, so the object
 * mirrors the view tree it was bound to.
 */
package com.evsanor.pressreader.android.newspaperview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.newspaperview.R;
import com.evsanor.pressreader.android.pageslider.PageSliderCompactPageView;

/**
 * Private constructor, so bind is the only way in; every public field is non-null afterwards.
 */
public final class PageSliderCompactPagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under divider_left is accepted.
   */
  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final PageSliderCompactPageView pageSliderPageView;

  @NonNull
  public final PageSliderCompactPageView pageViewRight;

  @NonNull
  public final View sectionLeft;

  @NonNull
  public final View sectionRight;

  @NonNull
  public final TextView txtSection;

  @NonNull
  public final TextView txtSectionDouble;

  @NonNull
  public final TextView txtSectionRight;

  private PageSliderCompactPagesBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerLeft, @NonNull View dividerRight,
      @NonNull PageSliderCompactPageView pageSliderPageView,
      @NonNull PageSliderCompactPageView pageViewRight, @NonNull View sectionLeft,
      @NonNull View sectionRight, @NonNull TextView txtSection,
      @NonNull TextView txtSectionDouble, @NonNull TextView txtSectionRight) {
    this.rootView = rootView;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.pageSliderPageView = pageSliderPageView;
    this.pageViewRight = pageViewRight;
    this.sectionLeft = sectionLeft;
    this.sectionRight = sectionRight;
    this.txtSection = txtSection;
    this.txtSectionDouble = txtSectionDouble;
    this.txtSectionRight = txtSectionRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSliderCompactPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSliderCompactPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater create layout params for it
    // without adding the view yet.
    View root = inflater.inflate(R.layout.page_slider_compact_pages, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose tree came from page_slider_compact_pages, or the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static PageSliderCompactPagesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks to the throw below, so only the first missing id in this order is
    // reported.
    missingId: {
      id = R.id.divider_left;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.divider_right;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.page_slider_page_view;
      // findChildViewById is generic, so a view under page_slider_page_view that is not a
      // PageSliderCompactPageView fails here with ClassCastException rather than yielding null.
      PageSliderCompactPageView pageSliderPageView = ViewBindings.findChildViewById(rootView, id);
      if (pageSliderPageView == null) {
        break missingId;
      }

      id = R.id.page_view_right;
      PageSliderCompactPageView pageViewRight = ViewBindings.findChildViewById(rootView, id);
      if (pageViewRight == null) {
        break missingId;
      }

      id = R.id.section_left;
      View sectionLeft = ViewBindings.findChildViewById(rootView, id);
      if (sectionLeft == null) {
        break missingId;
      }

      id = R.id.section_right;
      View sectionRight = ViewBindings.findChildViewById(rootView, id);
      if (sectionRight == null) {
        break missingId;
      }

      id = R.id.txt_section;
      TextView txtSection = ViewBindings.findChildViewById(rootView, id);
      if (txtSection == null) {
        break missingId;
      }

      id = R.id.txt_section_double;
      TextView txtSectionDouble = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionDouble == null) {
        break missingId;
      }

      id = R.id.txt_section_right;
      TextView txtSectionRight = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionRight == null) {
        break missingId;
      }

      // The two page views, the three TextViews and the four Views each share a type, so argument
      // order here must follow the constructor exactly, or views get swapped silently.
      return new PageSliderCompactPagesBinding((RelativeLayout) rootView, dividerLeft, dividerRight,
          pageSliderPageView, pageViewRight, sectionLeft, sectionRight, txtSection, txtSectionDouble,
          txtSectionRight);
    }
    // id keeps the value of the lookup that failed, giving the message its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
