/*
 * Wraps a three-article composite rooted in a HomeFlowArticleConstraintLayout. article1 is bound
 * through ArticleNativeHomefeedFullBigBinding, article2 and article3 through
 * ArticleNativeHomefeedNoImageBinding, and a Guideline is held alongside them. inflate creates the
 * tree and hands its root to bind. bind resolves the four IDs in a fixed order and constructs the
 * object only when every one is present. Because the constructor is private, a partially filled
 * instance cannot exist.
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

public final class ArticleComposite4column3articlesNoImage2ColumnBinding implements ViewBinding {
  @NonNull
  private final HomeFlowArticleConstraintLayout rootView;

  @NonNull
  public final ArticleNativeHomefeedFullBigBinding article1;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article2;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article3;

  @NonNull
  public final Guideline guideline75;

  private ArticleComposite4column3articlesNoImage2ColumnBinding(
      @NonNull HomeFlowArticleConstraintLayout rootView,
      @NonNull ArticleNativeHomefeedFullBigBinding article1,
      @NonNull ArticleNativeHomefeedNoImageBinding article2,
      @NonNull ArticleNativeHomefeedNoImageBinding article3, @NonNull Guideline guideline75) {
    this.rootView = rootView;
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
    this.guideline75 = guideline75;
  }

  @Override
  @NonNull
  public HomeFlowArticleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleComposite4column3articlesNoImage2ColumnBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleComposite4column3articlesNoImage2ColumnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return this layout's root, which bind
    // needs. The parent, if given, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.article_composite_4column_3articles_no_image_2_column, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleComposite4column3articlesNoImage2ColumnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which reports its ID.
    int id;
    missingId: {
      id = R.id.article1;
      View article1 = ViewBindings.findChildViewById(rootView, id);
      if (article1 == null) {
        break missingId;
      }
      ArticleNativeHomefeedFullBigBinding binding_article1 = ArticleNativeHomefeedFullBigBinding.bind(article1);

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

      id = R.id.guideline75;
      // Assigned directly as a Guideline from the generic lookup, so a different view class under
      // this ID throws ClassCastException at this point.
      Guideline guideline75 = ViewBindings.findChildViewById(rootView, id);
      if (guideline75 == null) {
        break missingId;
      }

      return new ArticleComposite4column3articlesNoImage2ColumnBinding(
          (HomeFlowArticleConstraintLayout) rootView, binding_article1, binding_article2,
          binding_article3, guideline75);
    }
    // Example: if article1 through article3 bind but guideline75 is absent, id is
    // R.id.guideline75. The three nested bindings are dropped, and the message reports the
    // id/guideline75 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
