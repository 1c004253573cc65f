/*
 * Binds the featured_publications_header layout, a ConstraintLayout with three text views, to
 * typed fields. Each inflate overload produces the tree and calls bind. Bind finds the three
 * children in order and builds the holder only if none is missing; otherwise it throws with the
 * first missing id. The holder keeps no other state, and getRoot returns the very view given to
 * bind.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class FeaturedPublicationsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView featuredSectionName;

  @NonNull
  public final TextView sectionName;

  @NonNull
  public final TextView seeAll;

  /**
   * Private, so instances exist only through bind, after all three lookups have returned non-null.
   */
  private FeaturedPublicationsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView featuredSectionName, @NonNull TextView sectionName,
      @NonNull TextView seeAll) {
    this.rootView = rootView;
    this.featuredSectionName = featuredSectionName;
    this.sectionName = sectionName;
    this.seeAll = seeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedPublicationsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params are not resolved and the header comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedPublicationsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens after inflation and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.featured_publications_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedPublicationsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the message: with section_name and see_all both missing, only
      // section_name is reported.
      id = R.id.featured_section_name;
      TextView featuredSectionName = ViewBindings.findChildViewById(rootView, id);
      if (featuredSectionName == null) {
        break missingId;
      }

      id = R.id.section_name;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.see_all;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FeaturedPublicationsHeaderBinding((ConstraintLayout) rootView, featuredSectionName,
          sectionName, seeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
