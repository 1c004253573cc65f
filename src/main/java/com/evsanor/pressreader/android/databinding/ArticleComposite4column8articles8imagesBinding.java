/*
 * Wraps the eight-article composite layout, with each of article1 to article8 held as an
 * ArticleNativeHomefeedCompactRightImageBinding under a LinearLayout root. Both inflate overloads
 * build the tree and pass it to bind. bind looks the eight slots up in numeric order and wraps
 * each one as soon as it is found. Because the lookups run one after another, only the first
 * missing id is reported, in a NullPointerException, and the nested bindings already created are
 * not kept.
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

public final class ArticleComposite4column8articles8imagesBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is typed LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All eight slots share one nested binding type, so callers can treat them the same way.
   */
  @NonNull
  public final ArticleNativeHomefeedCompactRightImageBinding article1;

  @NonNull
  public final ArticleNativeHomefeedCompactRightImageBinding article2;

  @NonNull
  public final ArticleNativeHomefeedCompactRightImageBinding article3;

  @NonNull
  public final ArticleNativeHomefeedCompactRightImageBinding article4;

  @NonNull
  public final ArticleNativeHomefeedCompactRightImageBinding article5;

  @NonNull
  public final ArticleNativeHomefeedCompactRightImageBinding article6;

  @NonNull
  public final ArticleNativeHomefeedCompactRightImageBinding article7;

  @NonNull
  public final ArticleNativeHomefeedCompactRightImageBinding article8;

  @NonNull
  public static ArticleComposite4column8articles8imagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root is returned detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleComposite4column8articles8imagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that parent only shapes the layout parameters; attaching is
    // done by the addView below.
    View root = inflater.inflate(R.layout.article_composite_4column_8articles_8images, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws a NullPointerException.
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
   * Private; bind is the only caller and has already checked every argument.
   */
  private ArticleComposite4column8articles8imagesBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleNativeHomefeedCompactRightImageBinding article1,
      @NonNull ArticleNativeHomefeedCompactRightImageBinding article2,
      @NonNull ArticleNativeHomefeedCompactRightImageBinding article3,
      @NonNull ArticleNativeHomefeedCompactRightImageBinding article4,
      @NonNull ArticleNativeHomefeedCompactRightImageBinding article5,
      @NonNull ArticleNativeHomefeedCompactRightImageBinding article6,
      @NonNull ArticleNativeHomefeedCompactRightImageBinding article7,
      @NonNull ArticleNativeHomefeedCompactRightImageBinding article8) {
    this.rootView = rootView;
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
    this.article4 = article4;
    this.article5 = article5;
    this.article6 = article6;
    this.article7 = article7;
    this.article8 = article8;
  }

  @NonNull
  public static ArticleComposite4column8articles8imagesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing child can be named in the error.
    int id;
    missingId: {
      View article1;
      id = R.id.article1;
      article1 = ViewBindings.findChildViewById(rootView, id);
      if (article1 == null) {
        break missingId;
      }
      // Each nested bind runs right after its lookup, so any failure inside it surfaces before
      // article2 is searched for.
      ArticleNativeHomefeedCompactRightImageBinding binding_article1 = ArticleNativeHomefeedCompactRightImageBinding.bind(article1);

      View article2;
      id = R.id.article2;
      article2 = ViewBindings.findChildViewById(rootView, id);
      if (article2 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactRightImageBinding binding_article2 = ArticleNativeHomefeedCompactRightImageBinding.bind(article2);

      View article3;
      id = R.id.article3;
      article3 = ViewBindings.findChildViewById(rootView, id);
      if (article3 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactRightImageBinding binding_article3 = ArticleNativeHomefeedCompactRightImageBinding.bind(article3);

      View article4;
      id = R.id.article4;
      article4 = ViewBindings.findChildViewById(rootView, id);
      if (article4 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactRightImageBinding binding_article4 = ArticleNativeHomefeedCompactRightImageBinding.bind(article4);

      View article5;
      id = R.id.article5;
      article5 = ViewBindings.findChildViewById(rootView, id);
      if (article5 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactRightImageBinding binding_article5 = ArticleNativeHomefeedCompactRightImageBinding.bind(article5);

      View article6;
      id = R.id.article6;
      article6 = ViewBindings.findChildViewById(rootView, id);
      if (article6 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactRightImageBinding binding_article6 = ArticleNativeHomefeedCompactRightImageBinding.bind(article6);

      View article7;
      id = R.id.article7;
      article7 = ViewBindings.findChildViewById(rootView, id);
      if (article7 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactRightImageBinding binding_article7 = ArticleNativeHomefeedCompactRightImageBinding.bind(article7);

      View article8;
      id = R.id.article8;
      // The last lookup; when it succeeds, all eight nested bindings exist and the constructor can
      // run.
      article8 = ViewBindings.findChildViewById(rootView, id);
      if (article8 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactRightImageBinding binding_article8 = ArticleNativeHomefeedCompactRightImageBinding.bind(article8);

      // The argument order must match the constructor's article1 to article8 order. A root that is
      // not a LinearLayout throws a ClassCastException here.
      return new ArticleComposite4column8articles8imagesBinding((LinearLayout) rootView,
          binding_article1, binding_article2, binding_article3, binding_article4, binding_article5,
          binding_article6, binding_article7, binding_article8);
    }
    // id holds the failed lookup. If only article8 is absent, seven nested bindings are built and
    // dropped, and the message ends with a name of the form package:id/article8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
