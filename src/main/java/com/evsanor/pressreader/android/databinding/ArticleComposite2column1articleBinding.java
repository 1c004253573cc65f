/*
 * Binds the article_composite_2column_1article layout. It has a LinearLayout root and one article
 * slot, article1. bind finds the article1 subtree and wraps it in a nested
 * ArticleNativeHomefeedFullLeftImageBinding, so that slot's children are reached through the
 * nested binding. inflate inflates the layout and delegates to bind. A missing article1 child
 * raises a NullPointerException naming its id.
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

public final class ArticleComposite2column1articleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding whose root is the article1 view found in this layout.
   */
  @NonNull
  public final ArticleNativeHomefeedFullLeftImageBinding article1;

  private ArticleComposite2column1articleBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleNativeHomefeedFullLeftImageBinding article1) {
    this.rootView = rootView;
    this.article1 = article1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleComposite2column1articleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The inflater never attaches the root itself.
   */
  @NonNull
  public static ArticleComposite2column1articleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_composite_2column_1article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleComposite2column1articleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.article1;
      // Looked up as a plain View, since only the nested binding below needs its concrete type.
      View article1 = ViewBindings.findChildViewById(rootView, id);
      if (article1 == null) {
        break missingId;
      }
      // Any exception the nested bind raises for its own missing children propagates from this
      // method.
      ArticleNativeHomefeedFullLeftImageBinding binding_article1 = ArticleNativeHomefeedFullLeftImageBinding.bind(article1);

      return new ArticleComposite2column1articleBinding((LinearLayout) rootView, binding_article1);
    }
    // Reached only when article1 is missing. It turns that id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
