/*
 * Binds a ConstraintLayout-based composite of three articles: one large left-image cell and two
 * no-image cells, plus a Guideline with id guideline75. Inflation goes through bind, which finds
 * the three article views and the guideline in that order. It binds each article view through its
 * own binding type and returns the instance only when all four are present. The root is kept as
 * HomeFlowArticleConstraintLayout, so getRoot returns that concrete type.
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

public final class ArticleComposite4column3articlesOneImage2SideBinding implements ViewBinding {
  @NonNull
  private final HomeFlowArticleConstraintLayout rootView;

  @NonNull
  public final ArticleNativeHomefeedFullLeftBigImageBinding article1;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article2;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article3;

  /**
   * Held only as a view reference and never read by this class, yet still required, because bind
   * fails if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline75;

  @NonNull
  public static ArticleComposite4column3articlesOneImage2SideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleComposite4column3articlesOneImage2SideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root its layout params while
    // keeping the return value as this layout's root; the separate addView attaches it only when
    // asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.article_composite_4column_3articles_one_image_2_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public HomeFlowArticleConstraintLayout getRoot() {
    return rootView;
  }

  private ArticleComposite4column3articlesOneImage2SideBinding(
      @NonNull HomeFlowArticleConstraintLayout rootView,
      @NonNull ArticleNativeHomefeedFullLeftBigImageBinding article1,
      @NonNull ArticleNativeHomefeedNoImageBinding article2,
      @NonNull ArticleNativeHomefeedNoImageBinding article3, @NonNull Guideline guideline75) {
    this.rootView = rootView;
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
    this.guideline75 = guideline75;
  }

  @NonNull
  public static ArticleComposite4column3articlesOneImage2SideBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.article1;
      View article1 = ViewBindings.findChildViewById(rootView, id);
      if (article1 == null) {
        break missingId;
      }
      ArticleNativeHomefeedFullLeftBigImageBinding binding_article1 = ArticleNativeHomefeedFullLeftBigImageBinding.bind(article1);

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
      // Unlike the articles, the guideline is kept as the view itself with no nested binding.
      // findChildViewById is generic, so the result is typed as Guideline without an explicit
      // cast.
      Guideline guideline75 = ViewBindings.findChildViewById(rootView, id);
      if (guideline75 == null) {
        break missingId;
      }

      // The root must be a HomeFlowArticleConstraintLayout, or this cast throws
      // ClassCastException, even though all four lookups have already passed.
      return new ArticleComposite4column3articlesOneImage2SideBinding((HomeFlowArticleConstraintLayout) rootView,
          binding_article1, binding_article2, binding_article3, guideline75);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
