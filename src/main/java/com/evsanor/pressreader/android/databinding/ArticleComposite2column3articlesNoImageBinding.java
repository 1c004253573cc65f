/*
 * Binds a two-column composite whose root is a HomeFlowArticleConstraintLayout. Its three article
 * slots are all no-image articles, and it also holds a Guideline. The inflate overloads load the
 * layout and delegate to bind. bind looks up article1, article2, article3 and guideline50 in that
 * order and creates a separate ArticleNativeHomefeedNoImageBinding for each article child. It
 * constructs the instance only when every one is present; otherwise it throws with the name of the
 * first absent ID.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.HomeFlowArticleConstraintLayout;

public final class ArticleComposite2column3articlesNoImageBinding implements ViewBinding {
  @NonNull
  private final HomeFlowArticleConstraintLayout rootView;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article1;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article2;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article3;

  /**
   * Held directly as a view, since only the three article slots get nested bindings.
   */
  @NonNull
  public final Guideline guideline50;

  private ArticleComposite2column3articlesNoImageBinding(
      @NonNull HomeFlowArticleConstraintLayout rootView,
      @NonNull ArticleNativeHomefeedNoImageBinding article1,
      @NonNull ArticleNativeHomefeedNoImageBinding article2,
      @NonNull ArticleNativeHomefeedNoImageBinding article3, @NonNull Guideline guideline50) {
    this.rootView = rootView;
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
    this.guideline50 = guideline50;
  }

  @Override
  @NonNull
  public HomeFlowArticleConstraintLayout getRoot() {
    // Narrowed return type; the same root instance that bind received is returned each time.
    return rootView;
  }

  @NonNull
  public static ArticleComposite2column3articlesNoImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The no-parent form passes attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleComposite2column3articlesNoImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value equal to the inflated root, which bind casts to
    // the custom ConstraintLayout.
    View root = inflater.inflate(R.layout.article_composite_2column_3articles_no_image, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleComposite2column3articlesNoImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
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

      // All three slots share one binding type, but each binding is built from the child with its
      // own ID.
      id = R.id.article3;
      View article3 = ViewBindings.findChildViewById(rootView, id);
      if (article3 == null) {
        break missingId;
      }
      ArticleNativeHomefeedNoImageBinding binding_article3 = ArticleNativeHomefeedNoImageBinding.bind(article3);

      id = R.id.guideline50;
      // Assigning the generic lookup result to Guideline casts it, so a non-Guideline view with
      // this ID throws ClassCastException.
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a
      // HomeFlowArticleConstraintLayout.
      return new ArticleComposite2column3articlesNoImageBinding((HomeFlowArticleConstraintLayout) rootView,
          binding_article1, binding_article2, binding_article3, guideline50);
    }
    // Because checks run in order, a layout missing both article2 and guideline50 reports only
    // "<package>:id/article2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
