/*
 * Binds the fragment_articleview layout, whose LinearLayout root contains a child with id
 * article_content. bind finds that child and passes it to ArticleDetailsViewContentBinding.bind,
 * so the nested binding is built as part of this one. The root is exposed both through getRoot and
 * as backgroundView.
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

public final class FragmentArticleviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a binding object for the child layout rather than a plain view.
   */
  @NonNull
  public final ArticleDetailsViewContentBinding articleContent;

  @NonNull
  public final LinearLayout backgroundView;

  private FragmentArticleviewBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleDetailsViewContentBinding articleContent,
      @NonNull LinearLayout backgroundView) {
    this.rootView = rootView;
    this.articleContent = articleContent;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_articleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleviewBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by name.
    int id;
    missingId: {
      id = R.id.article_content;
      View articleContent = ViewBindings.findChildViewById(rootView, id);
      if (articleContent == null) {
        break missingId;
      }
      // No exception is caught here, so anything thrown by the nested bind propagates out of this
      // method unchanged instead of producing this method's missing-view message.
      ArticleDetailsViewContentBinding binding_articleContent = ArticleDetailsViewContentBinding.bind(articleContent);

      // Taken from the root itself, not looked up, so backgroundView is the same object as
      // rootView.
      LinearLayout backgroundView = (LinearLayout) rootView;

      return new FragmentArticleviewBinding((LinearLayout) rootView, binding_articleContent,
          backgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
