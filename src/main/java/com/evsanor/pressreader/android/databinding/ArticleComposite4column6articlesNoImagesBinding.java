/*
 * Wraps the six-article composite layout: article1 and article2 are held as
 * ArticleNativeHomefeedFullBigBinding, article3 to article6 as
 * ArticleNativeHomefeedNoImageBinding, and three Guideline views are held directly. Both inflate
 * overloads build the tree and delegate to bind, which checks the six articles first and the
 * guidelines after them. Each article view is wrapped in its nested binding as soon as it is
 * found. The first id that cannot be found ends bind with a NullPointerException that names it.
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

public final class ArticleComposite4column6articlesNoImagesBinding implements ViewBinding {
  /**
   * getRoot returns this field; bind fills it by casting the root view, so the layout's root must
   * be a HomeFlowArticleConstraintLayout.
   */
  @NonNull
  private final HomeFlowArticleConstraintLayout rootView;

  @NonNull
  public final ArticleNativeHomefeedFullBigBinding article1;

  @NonNull
  public final ArticleNativeHomefeedFullBigBinding article2;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article3;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article4;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article5;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article6;

  /**
   * Plain Guideline views held for callers; bind requires them but does nothing else with them.
   */
  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline75;

  @NonNull
  public static ArticleComposite4column6articlesNoImagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and attach false: the root comes back detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleComposite4column6articlesNoImagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create layout parameters; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.article_composite_4column_6articles_no_images, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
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

  /**
   * Private; bind is the only caller and supplies every argument after a successful lookup.
   */
  private ArticleComposite4column6articlesNoImagesBinding(
      @NonNull HomeFlowArticleConstraintLayout rootView,
      @NonNull ArticleNativeHomefeedFullBigBinding article1,
      @NonNull ArticleNativeHomefeedFullBigBinding article2,
      @NonNull ArticleNativeHomefeedNoImageBinding article3,
      @NonNull ArticleNativeHomefeedNoImageBinding article4,
      @NonNull ArticleNativeHomefeedNoImageBinding article5,
      @NonNull ArticleNativeHomefeedNoImageBinding article6, @NonNull Guideline guideline25,
      @NonNull Guideline guideline50, @NonNull Guideline guideline75) {
    this.rootView = rootView;
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
    this.article4 = article4;
    this.article5 = article5;
    this.article6 = article6;
    this.guideline25 = guideline25;
    this.guideline50 = guideline50;
    this.guideline75 = guideline75;
  }

  @NonNull
  public static ArticleComposite4column6articlesNoImagesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing child can be named in the error.
    int id;
    missingId: {
      View article1;
      id = R.id.article1;
      article1 = ViewBindings.findChildViewById(rootView, id);
      if (article1 == null) {
        break missingId;
      }
      // The nested bind runs before article2 is looked up, so any failure inside it is reported
      // before later ids are checked.
      ArticleNativeHomefeedFullBigBinding binding_article1 = ArticleNativeHomefeedFullBigBinding.bind(article1);

      View article2;
      id = R.id.article2;
      article2 = ViewBindings.findChildViewById(rootView, id);
      if (article2 == null) {
        break missingId;
      }
      ArticleNativeHomefeedFullBigBinding binding_article2 = ArticleNativeHomefeedFullBigBinding.bind(article2);

      View article3;
      id = R.id.article3;
      article3 = ViewBindings.findChildViewById(rootView, id);
      if (article3 == null) {
        break missingId;
      }
      // From article3 on, the slots use ArticleNativeHomefeedNoImageBinding; the two-then-four
      // split must match the field and constructor types.
      ArticleNativeHomefeedNoImageBinding binding_article3 = ArticleNativeHomefeedNoImageBinding.bind(article3);

      View article4;
      id = R.id.article4;
      article4 = ViewBindings.findChildViewById(rootView, id);
      if (article4 == null) {
        break missingId;
      }
      ArticleNativeHomefeedNoImageBinding binding_article4 = ArticleNativeHomefeedNoImageBinding.bind(article4);

      View article5;
      id = R.id.article5;
      article5 = ViewBindings.findChildViewById(rootView, id);
      if (article5 == null) {
        break missingId;
      }
      ArticleNativeHomefeedNoImageBinding binding_article5 = ArticleNativeHomefeedNoImageBinding.bind(article5);

      View article6;
      id = R.id.article6;
      article6 = ViewBindings.findChildViewById(rootView, id);
      if (article6 == null) {
        break missingId;
      }
      ArticleNativeHomefeedNoImageBinding binding_article6 = ArticleNativeHomefeedNoImageBinding.bind(article6);

      // Guideline lookups come after all six articles, so if article5 and guideline25 are both
      // absent, the error names article5.
      Guideline guideline25;
      id = R.id.guideline25;
      guideline25 = ViewBindings.findChildViewById(rootView, id);
      if (guideline25 == null) {
        break missingId;
      }

      Guideline guideline50;
      id = R.id.guideline50;
      guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      Guideline guideline75;
      id = R.id.guideline75;
      guideline75 = ViewBindings.findChildViewById(rootView, id);
      if (guideline75 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. A root of another type throws a
      // ClassCastException here, after all nine children were found.
      return new ArticleComposite4column6articlesNoImagesBinding((HomeFlowArticleConstraintLayout) rootView,
          binding_article1, binding_article2, binding_article3, binding_article4, binding_article5,
          binding_article6, guideline25, guideline50, guideline75);
    }
    // id still holds the failed lookup. For example, if article6 is missing, the message ends with
    // a name of the form package:id/article6, and the five nested bindings built so far are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
