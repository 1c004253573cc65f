/*
 * Wraps the article_placeholder layout, whose root view is itself a FrameLayout, so getRoot and
 * articlePlaceholderImage refer to the same view object.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evsanor.pressreader.android.publications.R;

public final class ArticlePlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout articlePlaceholderImage;

  private ArticlePlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout articlePlaceholderImage) {
    this.rootView = rootView;
    this.articlePlaceholderImage = articlePlaceholderImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always receives the
    // layout's own root. Parent must be non-null whenever attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.article_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlePlaceholderBinding bind(@NonNull View rootView) {
    // This explicit check makes a null view fail here with the message "rootView" rather than at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; the root itself is cast, which throws ClassCastException if the
    // view passed in is not a FrameLayout.
    FrameLayout articlePlaceholderImage = (FrameLayout) rootView;

    return new ArticlePlaceholderBinding((FrameLayout) rootView, articlePlaceholderImage);
  }
}
