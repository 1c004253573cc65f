/*
 * Holds the root LinearLayout of a two-column composite with one article slot, plus the nested
 * binding for that slot. Both inflate overloads load the layout and pass its root to bind. bind
 * finds the article1 child, binds it through ArticleNativeHomefeedFullRightImageBinding.bind, and
 * only then calls the private constructor, so bind is the only way to get an instance.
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

public final class ArticleComposite2column1articleRightImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArticleNativeHomefeedFullRightImageBinding article1;

  private ArticleComposite2column1articleRightImageBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleNativeHomefeedFullRightImageBinding article1) {
    this.rootView = rootView;
    this.article1 = article1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleComposite2column1articleRightImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleComposite2column1articleRightImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself rather than the parent, which bind
    // needs; passing parent still lets the root's layout params be built for that parent.
    View root = inflater.inflate(R.layout.article_composite_2column_1article_right_image, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleComposite2column1articleRightImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.article1;
      View article1 = ViewBindings.findChildViewById(rootView, id);
      if (article1 == null) {
        break missingId;
      }
      ArticleNativeHomefeedFullRightImageBinding binding_article1 = ArticleNativeHomefeedFullRightImageBinding.bind(article1);

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ArticleComposite2column1articleRightImageBinding((LinearLayout) rootView,
          binding_article1);
    }
    // getResourceName turns the int ID into a readable name, so a missing slot gives "Missing
    // required view with ID: <package>:id/article1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
