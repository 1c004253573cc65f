/*
 * Wraps the article_toolbar_action layout, whose whole content is a single ImageView root with no
 * children to look up. inflate creates that view and passes it to bind, which only checks it for
 * null and wraps it.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evsanor.pressreader.android.R;

public final class ArticleToolbarActionBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ArticleToolbarActionBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleToolbarActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleToolbarActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind gets the ImageView itself; attaching here would return the
    // parent instead.
    View root = inflater.inflate(R.layout.article_toolbar_action, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleToolbarActionBinding bind(@NonNull View rootView) {
    // With no children there is no lookup block; this check is the only failure path apart from
    // the ImageView cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ArticleToolbarActionBinding((ImageView) rootView);
  }
}
