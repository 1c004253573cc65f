/*
 * Binds a ConstraintLayout-based composite of four articles, two top-image cells then two no-image
 * cells, together with two Guidelines, guideline33 and guideline66. Inflation delegates to bind,
 * which checks six child ids in a fixed order, the four articles and then the two guidelines. It
 * builds the instance only if every one is found. Articles are wrapped in their nested bindings,
 * guidelines are stored as plain views, and the root keeps its concrete
 * HomeFlowArticleConstraintLayout type.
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

public final class ArticleComposite4column4articles2imagesLongBinding implements ViewBinding {
  @NonNull
  private final HomeFlowArticleConstraintLayout rootView;

  @NonNull
  public final ArticleNativeHomefeedFullTopImageBinding article1;

  @NonNull
  public final ArticleNativeHomefeedFullTopImageBinding article2;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article3;

  @NonNull
  public final ArticleNativeHomefeedNoImageBinding article4;

  /**
   * The guidelines are stored but not read anywhere in this class; they are still required, since
   * bind fails when either is absent.
   */
  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline66;

  @NonNull
  public static ArticleComposite4column4articles2imagesLongBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleComposite4column4articles2imagesLongBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; attaching happens separately so that
    // bind gets this layout's root rather than the parent, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.article_composite_4column_4articles_2images_long, parent, false);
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

  private ArticleComposite4column4articles2imagesLongBinding(
      @NonNull HomeFlowArticleConstraintLayout rootView,
      @NonNull ArticleNativeHomefeedFullTopImageBinding article1,
      @NonNull ArticleNativeHomefeedFullTopImageBinding article2,
      @NonNull ArticleNativeHomefeedNoImageBinding article3,
      @NonNull ArticleNativeHomefeedNoImageBinding article4, @NonNull Guideline guideline33,
      @NonNull Guideline guideline66) {
    this.rootView = rootView;
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
    this.article4 = article4;
    this.guideline33 = guideline33;
    this.guideline66 = guideline66;
  }

  @NonNull
  public static ArticleComposite4column4articles2imagesLongBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.article1;
      View article1 = ViewBindings.findChildViewById(rootView, id);
      if (article1 == null) {
        break missingId;
      }
      ArticleNativeHomefeedFullTopImageBinding binding_article1 = ArticleNativeHomefeedFullTopImageBinding.bind(article1);

      id = R.id.article2;
      View article2 = ViewBindings.findChildViewById(rootView, id);
      if (article2 == null) {
        break missingId;
      }
      ArticleNativeHomefeedFullTopImageBinding binding_article2 = ArticleNativeHomefeedFullTopImageBinding.bind(article2);

      id = R.id.article3;
      View article3 = ViewBindings.findChildViewById(rootView, id);
      if (article3 == null) {
        break missingId;
      }
      ArticleNativeHomefeedNoImageBinding binding_article3 = ArticleNativeHomefeedNoImageBinding.bind(article3);

      id = R.id.article4;
      View article4 = ViewBindings.findChildViewById(rootView, id);
      if (article4 == null) {
        break missingId;
      }
      ArticleNativeHomefeedNoImageBinding binding_article4 = ArticleNativeHomefeedNoImageBinding.bind(article4);

      // Guidelines are looked up only after all four article views were found and bound, so a
      // missing guideline is reported only when the articles are complete. For example, with
      // article4 and guideline33 both absent, the error names article4.
      id = R.id.guideline33;
      Guideline guideline33 = ViewBindings.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.guideline66;
      Guideline guideline66 = ViewBindings.findChildViewById(rootView, id);
      if (guideline66 == null) {
        break missingId;
      }

      // The cast requires the root to be a HomeFlowArticleConstraintLayout, and fails with
      // ClassCastException otherwise.
      return new ArticleComposite4column4articles2imagesLongBinding((HomeFlowArticleConstraintLayout) rootView,
          binding_article1, binding_article2, binding_article3, binding_article4, guideline33,
          guideline66);
    }
    // getResourceName turns the numeric id held in id into its full resource name, so the message
    // names the view rather than a bare integer; if the id has no resource entry, this call itself
    // throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
