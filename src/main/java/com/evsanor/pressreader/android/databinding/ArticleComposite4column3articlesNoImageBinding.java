/*
 * Binds a layout of three no-image article cells held in a LinearLayout. Either inflate overload
 * produces the root view and hands it to bind. bind looks up article1 to article3 in order, wraps
 * each in its own no-image binding, and stores all three with the root in final fields. Callers
 * reach the cells through the public fields and the root through getRoot. A missing child, or a
 * root that is not a LinearLayout, makes bind throw rather than return a partial binding.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ArticleComposite4column3articlesNoImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article1;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article2;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article3;

  @NonNull
  public static ArticleComposite4column3articlesNoImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent, and it is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleComposite4column3articlesNoImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when the caller asked to attach. The
    // parent still supplies layout params, but the call returns the layout's own root rather than
    // the parent, and the root is then added by hand. Passing true requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.article_composite_4column_3articles_no_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ArticleComposite4column3articlesNoImageBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleNativeHomefeedNoImageBinding article1,
      @NonNull ArticleNativeHomefeedNoImageBinding article2,
      @NonNull ArticleNativeHomefeedNoImageBinding article3) {
    this.rootView = rootView;
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
  }

  @NonNull
  public static ArticleComposite4column3articlesNoImageBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.article1;
      View article1 = ViewBindings.findChildViewById(rootView, id);
      if (article1 == null) {
        break missingId;
      }
      ArticleNativeHomefeedNoImageBinding binding_article1 = ArticleNativeHomefeedNoImageBinding.bind(article1);

      id = R.id.article2;
      View article2 = ViewBindings.findChildViewById(rootView, id);
      if (article2 == null) {
        break missingId;
      }
      ArticleNativeHomefeedNoImageBinding binding_article2 = ArticleNativeHomefeedNoImageBinding.bind(article2);

      id = R.id.article3;
      View article3 = ViewBindings.findChildViewById(rootView, id);
      if (article3 == null) {
        break missingId;
      }
      ArticleNativeHomefeedNoImageBinding binding_article3 = ArticleNativeHomefeedNoImageBinding.bind(article3);

      return new ArticleComposite4column3articlesNoImageBinding((LinearLayout) rootView, binding_article1,
          binding_article2, binding_article3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
