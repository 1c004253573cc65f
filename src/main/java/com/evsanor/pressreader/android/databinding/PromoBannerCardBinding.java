/*
 * Binds the promo_banner_card layout, rooted at a CardView, to typed fields for its background
 * image, inner layouts and two text views. inflate creates the card and passes it to bind. bind
 * resolves each of the five required children by id in a fixed order and throws a
 * NullPointerException naming the first that is absent. A returned binding therefore has all
 * fields non-null.
 */
package com.evsanor.pressreader.android.databinding;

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

import com.evsanor.pressreader.android.R;

public final class PromoBannerCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout cardRootConstraintLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout llTextContainer;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public static PromoBannerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters; attaching happens next, and
    // attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.promo_banner_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private PromoBannerCardBinding(@NonNull CardView rootView, @NonNull ImageView backgroundImage,
      @NonNull ConstraintLayout cardRootConstraintLayout, @NonNull TextView descriptionTextView,
      @NonNull LinearLayout llTextContainer, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.cardRootConstraintLayout = cardRootConstraintLayout;
    this.descriptionTextView = descriptionTextView;
    this.llTextContainer = llTextContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoBannerCardBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      // Order matters only for error reporting: with both backgroundImage and titleTextView
      // absent, bind stops at this first check and names backgroundImage.
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cardRootConstraintLayout;
      // cardRootConstraintLayout is found by id below the root rather than being the root, so it
      // must sit inside the CardView in the layout.
      ConstraintLayout cardRootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardRootConstraintLayout == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.llTextContainer;
      LinearLayout llTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTextContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed; a root that is not a CardView then
      // fails with ClassCastException instead of the missing-view error.
      return new PromoBannerCardBinding((CardView) rootView, backgroundImage,
          cardRootConstraintLayout, descriptionTextView, llTextContainer, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
