/*
 * Wraps the books_promo_banner layout, a card holding a constraint layout, four image views and a
 * title, as typed fields. The inflate overloads produce the view tree and pass it to bind. Bind
 * checks the six children in declaration order and constructs the holder only if every one is
 * found; otherwise it throws with the resource name of the first missing id. getRoot returns the
 * CardView that bind received.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class BooksPromoBannerBinding implements ViewBinding {
  /**
   * The same view given to bind, which casts it to CardView, so a layout whose root is another
   * type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout booksCardRootRelativeLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Only bind calls this, after confirming that all six children exist.
   */
  private BooksPromoBannerBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout booksCardRootRelativeLayout, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatImageView imageView4, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.booksCardRootRelativeLayout = booksCardRootRelativeLayout;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BooksPromoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are derived and the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooksPromoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent only supplying layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.books_promo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooksPromoBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.booksCardRootRelativeLayout;
      // findChildViewById is generic, so the cast to ConstraintLayout happens at this assignment;
      // a view of a different type under this id throws ClassCastException rather than being
      // reported as missing.
      ConstraintLayout booksCardRootRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (booksCardRootRelativeLayout == null) {
        break missingId;
      }

      // The four image lookups follow one another, so a missing imageView3 is reported even if
      // imageView4 is also absent.
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new BooksPromoBannerBinding((CardView) rootView, booksCardRootRelativeLayout, imageView,
          imageView2, imageView3, imageView4, titleTextView);
    }
    // Reached only through a break, so id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
