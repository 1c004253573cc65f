/*
 * Wraps a three-article composite with a LinearLayout root. article1 is bound through
 * ArticleNativeHomefeedFullBigBinding, article2 and article3 through
 * ArticleNativeHomefeedFullTopImageBinding. inflate builds the tree and passes its root to bind.
 * bind locates the children by ID one after another and reaches the private constructor only after
 * all three are found and wrapped. Every instance therefore exposes three nested bindings.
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

public final class ArticleComposite4column3articlesNoImage2SideImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArticleNativeHomefeedFullBigBinding article1;

  @NonNull
  public final ArticleNativeHomefeedFullTopImageBinding article2;

  @NonNull
  public final ArticleNativeHomefeedFullTopImageBinding article3;

  private ArticleComposite4column3articlesNoImage2SideImageBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleNativeHomefeedFullBigBinding article1,
      @NonNull ArticleNativeHomefeedFullTopImageBinding article2,
      @NonNull ArticleNativeHomefeedFullTopImageBinding article3) {
    this.rootView = rootView;
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleComposite4column3articlesNoImage2SideImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleComposite4column3articlesNoImage2SideImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the result as this layout's root rather than the parent.
    // Attaching happens separately.
    View root = inflater.inflate(R.layout.article_composite_4column_3articles_no_image_2_side_image, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleComposite4column3articlesNoImage2SideImageBinding bind(
      @NonNull View rootView) {
    // A missing child view breaks out to the error below, which reports its ID.
    int id;
    missingId: {
      id = R.id.article1;
      // Lookups proceed article1, article2, article3, and each nested bind completes before the
      // next search starts.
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
      ArticleNativeHomefeedFullTopImageBinding binding_article2 = ArticleNativeHomefeedFullTopImageBinding.bind(article2);

      id = R.id.article3;
      View article3 = ViewBindings.findChildViewById(rootView, id);
      if (article3 == null) {
        break missingId;
      }
      ArticleNativeHomefeedFullTopImageBinding binding_article3 = ArticleNativeHomefeedFullTopImageBinding.bind(article3);

      return new ArticleComposite4column3articlesNoImage2SideImageBinding((LinearLayout) rootView,
          binding_article1, binding_article2, binding_article3);
    }
    // Example: if article3 is missing, the first two bindings are built and discarded, id is
    // R.id.article3, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
