/*
 * Binds the translation badge layout: a FrameLayout root holding a LinearLayoutCompat badge
 * container, an image view, a progress bar and a text view. Either inflate overload builds the
 * tree and calls bind. bind looks up the four children by id in that order and builds the binding
 * only if every one is found. The first missing id stops the search and is reported by resource
 * name in a NullPointerException.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ViewTranslationBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id anywhere beneath the root. bind does not check whether the other three children
   * sit inside this container.
   */
  @NonNull
  public final LinearLayoutCompat badgeContainer;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textView;

  private ViewTranslationBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat badgeContainer, @NonNull AppCompatImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.badgeContainer = badgeContainer;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTranslationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller must add the returned root to a
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTranslationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout params until the
    // attachToParent check adds the view.
    View root = inflater.inflate(R.layout.view_translation_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTranslationBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in sequence. For example, if image_view and text_view are both missing, the
    // block exits after the second lookup and the message names image_view.
    missingId: {
      id = R.id.badge_container;
      LinearLayoutCompat badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewTranslationBadgeBinding((FrameLayout) rootView, badgeContainer, imageView,
          progressBar, textView);
    }
    // getResourceName gives the package:type/entry form of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
