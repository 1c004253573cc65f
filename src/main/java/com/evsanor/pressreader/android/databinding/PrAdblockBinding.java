/*
 * Gives typed access to the views of the pr_adblock layout. Both inflate overloads build the
 * layout and pass its root to bind, which can also wrap a tree inflated elsewhere. bind finds
 * eight children by ID under the root and hands them, with the root cast to RelativeLayout, to the
 * private constructor, so a built object holds no null view. An absent child instead ends in a
 * NullPointerException naming its ID.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.views.NewspaperListView;
import com.evsanor.pressreader.android.reading.nativeflow.views.animatedimage.AnimatedImageSwitcher;

public final class PrAdblockBinding implements ViewBinding {
  /**
   * Same view that was passed to bind, cast when the object is built, so a root of another type
   * fails with ClassCastException only after all eight lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnimatedImageSwitcher background;

  @NonNull
  public final RelativeLayout favorite;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ProgressBar favoriteProgress;

  @NonNull
  public final TextView favoriteText;

  @NonNull
  public final RelativeLayout logo;

  @NonNull
  public final NewspaperListView newspaperListView;

  @NonNull
  public final View tintView;

  /**
   * Private, so objects come only from bind, which has already rejected a null for each argument.
   */
  private PrAdblockBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimatedImageSwitcher background, @NonNull RelativeLayout favorite,
      @NonNull ImageView favoriteIcon, @NonNull ProgressBar favoriteProgress,
      @NonNull TextView favoriteText, @NonNull RelativeLayout logo,
      @NonNull NewspaperListView newspaperListView, @NonNull View tintView) {
    this.rootView = rootView;
    this.background = background;
    this.favorite = favorite;
    this.favoriteIcon = favoriteIcon;
    this.favoriteProgress = favoriteProgress;
    this.favoriteText = favoriteText;
    this.logo = logo;
    this.newspaperListView = newspaperListView;
    this.tintView = tintView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrAdblockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrAdblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build matching layout parameters; the false flag keeps
    // the inflater from attaching, and addView below does the attaching instead.
    View root = inflater.inflate(R.layout.pr_adblock, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrAdblockBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups follow this fixed order, so if favoriteIcon and logo were both absent only
      // favoriteIcon is reported, because the block is left at the first null.
      id = R.id.background;
      // findChildViewById searches beneath the root's children, so the root itself never matches.
      // A root that is not a ViewGroup makes every lookup null, so background is reported.
      AnimatedImageSwitcher background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.favorite;
      RelativeLayout favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favoriteProgress;
      ProgressBar favoriteProgress = ViewBindings.findChildViewById(rootView, id);
      if (favoriteProgress == null) {
        break missingId;
      }

      id = R.id.favoriteText;
      TextView favoriteText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteText == null) {
        break missingId;
      }

      id = R.id.logo;
      RelativeLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.newspaperListView;
      NewspaperListView newspaperListView = ViewBindings.findChildViewById(rootView, id);
      if (newspaperListView == null) {
        break missingId;
      }

      id = R.id.tintView;
      View tintView = ViewBindings.findChildViewById(rootView, id);
      if (tintView == null) {
        break missingId;
      }

      return new PrAdblockBinding((RelativeLayout) rootView, background, favorite, favoriteIcon,
          favoriteProgress, favoriteText, logo, newspaperListView, tintView);
    }
    // id still holds the ID of the failed lookup; getResourceName renders it as
    // package:type/entry, for example ending in id/logo, to name it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
