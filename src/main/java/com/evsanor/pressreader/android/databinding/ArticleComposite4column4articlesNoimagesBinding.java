/*
 * Wraps the four-article no-image composite layout and exposes its root plus four article slots,
 * each as its own ArticleNativeHomefeedNoImageBinding. Both inflate overloads build the view tree
 * and pass it to bind, and bind can also be called directly on a view inflated elsewhere. bind
 * looks up article1 to article4 in order, wraps each one as soon as it is found, and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ArticleComposite4column4articlesNoimagesBinding implements ViewBinding {
  /**
   * Returned as is by getRoot; it is typed as LinearLayout because bind casts the root view to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article1;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article2;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article3;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article4;

  @NonNull
  public static ArticleComposite4column4articlesNoimagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attach false inflates the root without layout parameters from any
    // container and returns it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleComposite4column4articlesNoimagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach false lets the inflater take layout parameters from
    // parent, and leaves the attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.article_composite_4column_4articles_noimages, parent, false);
    // attachToParent true needs a non-null parent; with a null parent this addView call throws a
    // NullPointerException.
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

  /**
   * Private, so instances come only from bind, which passes in only views it has found.
   */
  private ArticleComposite4column4articlesNoimagesBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleNativeHomefeedNoImageBinding article1,
      @NonNull ArticleNativeHomefeedNoImageBinding article2,
      @NonNull ArticleNativeHomefeedNoImageBinding article3,
      @NonNull ArticleNativeHomefeedNoImageBinding article4) {
    this.rootView = rootView;
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
    this.article4 = article4;
  }

  @NonNull
  public static ArticleComposite4column4articlesNoimagesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing child can be named in the error.
    int id;
    missingId: {
      View article1;
      id = R.id.article1;
      article1 = ViewBindings.findChildViewById(rootView, id);
      if (article1 == null) {
        break missingId;
      }
      ArticleNativeHomefeedNoImageBinding binding_article1 = ArticleNativeHomefeedNoImageBinding.bind(article1);

      View article2;
      id = R.id.article2;
      article2 = ViewBindings.findChildViewById(rootView, id);
      if (article2 == null) {
        break missingId;
      }
      ArticleNativeHomefeedNoImageBinding binding_article2 = ArticleNativeHomefeedNoImageBinding.bind(article2);

      View article3;
      id = R.id.article3;
      article3 = ViewBindings.findChildViewById(rootView, id);
      if (article3 == null) {
        break missingId;
      }
      ArticleNativeHomefeedNoImageBinding binding_article3 = ArticleNativeHomefeedNoImageBinding.bind(article3);

      View article4;
      id = R.id.article4;
      article4 = ViewBindings.findChildViewById(rootView, id);
      if (article4 == null) {
        break missingId;
      }
      ArticleNativeHomefeedNoImageBinding binding_article4 = ArticleNativeHomefeedNoImageBinding.bind(article4);

      // The cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException instead of returning a binding.
      return new ArticleComposite4column4articlesNoimagesBinding((LinearLayout) rootView, binding_article1,
          binding_article2, binding_article3, binding_article4);
    }
    // Only a break reaches this line, so id still holds the lookup that failed. If article3 is
    // absent, the message ends with a name of the form package:id/article3, and article4 is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
