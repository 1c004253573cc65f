/*
 * Binds the trial_banner layout, a CardView root with an image, two text views, a close icon and a
 * MaterialButton, to typed fields. Both inflate overloads create the card detached, add it to a
 * parent on request, and pass it to bind. bind checks the five children in declaration order and
 * builds the binding only if all are present. Otherwise it throws a NullPointerException with the
 * resource name of the first one missing.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evsanor.pressreader.android.publications.R;

public final class TrialBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ImageView trialCloseButton;

  @NonNull
  public final MaterialButton trialLearnMoreButton;

  private TrialBannerBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView trialCloseButton,
      @NonNull MaterialButton trialLearnMoreButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.trialCloseButton = trialCloseButton;
    this.trialLearnMoreButton = trialLearnMoreButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves attachment to the addView call below, so the parent only
    // supplies layout params here. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.trial_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialBannerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each lookup records its id before searching, so a failed search exits with that id. For
    // example, if imageView, textView3 and textView4 are found but trial_close_button is not, id
    // holds R.id.trial_close_button and the learn-more button is never searched.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The close control is typed as an ImageView, not a button. Any click handling for it is
      // left to the caller.
      id = R.id.trial_close_button;
      ImageView trialCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (trialCloseButton == null) {
        break missingId;
      }

      id = R.id.trial_learn_more_button;
      MaterialButton trialLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (trialLearnMoreButton == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. The root is cast to CardView without a check,
      // so any other root type throws ClassCastException.
      return new TrialBannerBinding((CardView) rootView, imageView, textView3, textView4,
          trialCloseButton, trialLearnMoreButton);
    }
    // Resolves the failing id to its resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
