/*
 * Holds typed references to a banner card layout: an image, a text container, an inner
 * ConstraintLayout and title and description text views. The root is a CardView. Both inflate
 * overloads end in bind, which looks up the five children by id in a fixed order. bind builds the
 * binding only if all of them exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class LayoutBrazeBannerBinding implements ViewBinding {
  /**
   * The CardView passed to bind and returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llTextContainer;

  /**
   * Not the same as getRoot(): this field is the ConstraintLayout found by the id root, while
   * getRoot() returns the CardView, so the two names must not be confused when editing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only creator, which ensures every view argument was found.
   */
  private LayoutBrazeBannerBinding(@NonNull CardView rootView, @NonNull ImageView ivBanner,
      @NonNull LinearLayout llTextContainer, @NonNull ConstraintLayout root,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.llTextContainer = llTextContainer;
    this.root = root;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrazeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrazeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the inflated CardView, not the root field. false keeps the inflater from
    // returning the parent, and a true attachToParent with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_braze_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrazeBannerBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // Lookups run in the order below and the first failure ends them. For example, a card missing
    // only tvDescription passes three checks and breaks with id equal to R.id.tvDescription.
    missingId: {
      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.llTextContainer;
      LinearLayout llTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTextContainer == null) {
        break missingId;
      }

      // The id here is the layout's root id, and the lookup only succeeds if that ConstraintLayout
      // sits under the CardView.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all five views were found; a root that is not a CardView fails this cast
      // with ClassCastException.
      return new LayoutBrazeBannerBinding((CardView) rootView, ivBanner, llTextContainer, root,
          tvDescription, tvTitle);
    }
    // Converts the id left by the failed lookup into its package:id/entry name so the exception
    // message says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
