/*
 * Wraps the six-article composite layout. inflate turns the layout resource into a view tree and
 * hands its root to bind, which finds six children by ID and wraps each in a compact-right-image
 * binding before it builds this object. The constructor is private and reached only from bind, so
 * every instance holds all six children, and a layout lacking any of them fails inside bind
 * instead. Callers read the public fields after inflate or bind, and use getRoot to place the tree
 * on screen.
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

public final class ArticleComposite3column6articlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private ArticleComposite3column6articlesBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleNativeHomefeedCompactRightImageBinding article1,
      @NonNull ArticleNativeHomefeedCompactRightImageBinding article2,
      @NonNull ArticleNativeHomefeedCompactRightImageBinding article3,
      @NonNull ArticleNativeHomefeedCompactRightImageBinding article4,
      @NonNull ArticleNativeHomefeedCompactRightImageBinding article5,
      @NonNull ArticleNativeHomefeedCompactRightImageBinding article6) {
    this.rootView = rootView;
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
    this.article4 = article4;
    this.article5 = article5;
    this.article6 = article6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleComposite3column6articlesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleComposite3column6articlesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off, so the parent only supplies layout parameters. With
    // attaching on, the inflater would return the parent instead of this layout's root, and bind
    // would search the wrong view. Attaching is done separately below.
    View root = inflater.inflate(R.layout.article_composite_3column_6articles, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleComposite3column6articlesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which reports its ID.
    int id;
    missingId: {
      id = R.id.article1;
      // The search covers only views beneath rootView. Each nested bind runs before the next ID is
      // looked up, so article1 is fully bound before article2 is even searched for.
      View article1 = ViewBindings.findChildViewById(rootView, id);
      if (article1 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactRightImageBinding binding_article1 = ArticleNativeHomefeedCompactRightImageBinding.bind(article1);

      id = R.id.article2;
      View article2 = ViewBindings.findChildViewById(rootView, id);
      if (article2 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactRightImageBinding binding_article2 = ArticleNativeHomefeedCompactRightImageBinding.bind(article2);

      id = R.id.article3;
      View article3 = ViewBindings.findChildViewById(rootView, id);
      if (article3 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactRightImageBinding binding_article3 = ArticleNativeHomefeedCompactRightImageBinding.bind(article3);

      id = R.id.article4;
      View article4 = ViewBindings.findChildViewById(rootView, id);
      if (article4 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactRightImageBinding binding_article4 = ArticleNativeHomefeedCompactRightImageBinding.bind(article4);

      id = R.id.article5;
      View article5 = ViewBindings.findChildViewById(rootView, id);
      if (article5 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactRightImageBinding binding_article5 = ArticleNativeHomefeedCompactRightImageBinding.bind(article5);

      id = R.id.article6;
      View article6 = ViewBindings.findChildViewById(rootView, id);
      if (article6 == null) {
        break missingId;
      }
      ArticleNativeHomefeedCompactRightImageBinding binding_article6 = ArticleNativeHomefeedCompactRightImageBinding.bind(article6);

      // Reached only when all six lookups found a view.
      return new ArticleComposite3column6articlesBinding((LinearLayout) rootView, binding_article1,
          binding_article2, binding_article3, binding_article4, binding_article5, binding_article6);
    }
    // id still holds the ID of the first missing child. For example, if article1 and article2
    // exist but article3 does not, the block breaks with id = R.id.article3, and the message ends
    // with that resource's full name, of the form package:id/article3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
