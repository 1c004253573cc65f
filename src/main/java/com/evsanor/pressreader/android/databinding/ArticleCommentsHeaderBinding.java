/*
 * Binds the article_comments_header layout, whose single required child is the article_title text
 * view. inflate inflates the layout and delegates to bind. bind finds that child, casts the root
 * to LinearLayout, and throws a NullPointerException naming the id if the child is missing.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ArticleCommentsHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleTitle;

  private ArticleCommentsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleTitle) {
    this.rootView = rootView;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCommentsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The inflater itself never attaches the root.
   */
  @NonNull
  public static ArticleCommentsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_comments_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleCommentsHeaderBinding bind(@NonNull View rootView) {
    // Holds the looked-up id, so the error path below can name it.
    int id;
    // With one lookup, a break here means article_title itself was not found.
    missingId: {
      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      return new ArticleCommentsHeaderBinding((LinearLayout) rootView, articleTitle);
    }
    // Converts the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
