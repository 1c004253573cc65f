/*
 * Binds a LinearLayout of four article cells that all use the compact image binding. The inflate
 * overloads build the root and delegate to bind. bind resolves article1 through article4 in order,
 * binds each child view separately, and stores the four results with the root in final public
 * fields. Because every cell shares one binding type, callers can treat the four fields alike.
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

public final class ArticleComposite4column4articles4imagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArticleNativeHomefeedCompactImageBinding article1;

  @NonNull
  public final ArticleNativeHomefeedCompactImageBinding article2;

  @NonNull
  public final ArticleNativeHomefeedCompactImageBinding article3;

  @NonNull
  public final ArticleNativeHomefeedCompactImageBinding article4;

  @NonNull
  public static ArticleComposite4column4articles4imagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A parentless inflation: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleComposite4column4articles4imagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching keeps the returned view as this layout's root
    // for bind; attaching is then done by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.article_composite_4column_4articles_4images, parent, false);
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

  private ArticleComposite4column4articles4imagesBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleNativeHomefeedCompactImageBinding article1,
      @NonNull ArticleNativeHomefeedCompactImageBinding article2,
      @NonNull ArticleNativeHomefeedCompactImageBinding article3,
      @NonNull ArticleNativeHomefeedCompactImageBinding article4) {
    this.rootView = rootView;
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
    this.article4 = article4;
  }

  @NonNull
  public static ArticleComposite4column4articles4imagesBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.article1;
      // findChildViewById returns null rather than throwing when no such view exists, which is
      // what lets each step break to the shared error path.
      View article1 = ViewBindings.findChildViewById(rootView, id);
      if (article1 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactImageBinding binding_article1 = ArticleNativeHomefeedCompactImageBinding.bind(article1);

      id = R.id.article2;
      View article2 = ViewBindings.findChildViewById(rootView, id);
      if (article2 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactImageBinding binding_article2 = ArticleNativeHomefeedCompactImageBinding.bind(article2);

      id = R.id.article3;
      View article3 = ViewBindings.findChildViewById(rootView, id);
      if (article3 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactImageBinding binding_article3 = ArticleNativeHomefeedCompactImageBinding.bind(article3);

      id = R.id.article4;
      View article4 = ViewBindings.findChildViewById(rootView, id);
      if (article4 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactImageBinding binding_article4 = ArticleNativeHomefeedCompactImageBinding.bind(article4);

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException if it
      // is not.
      return new ArticleComposite4column4articles4imagesBinding((LinearLayout) rootView,
          binding_article1, binding_article2, binding_article3, binding_article4);
    }
    // The error is a NullPointerException whose message carries the resource name of the one id
    // that failed, stored in id just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
