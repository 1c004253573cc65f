/*
 * Binds the article_comment_show_more layout, a FrameLayout root holding an AppCompatButton with
 * id show_more_comments. bind checks that the button exists before creating the binding, so
 * callers can attach listeners to showMoreComments without null checks.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ArticleCommentShowMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton showMoreComments;

  @NonNull
  public static ArticleCommentShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCommentShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches here, so bind always receives the layout root. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.article_comment_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ArticleCommentShowMoreBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton showMoreComments) {
    this.rootView = rootView;
    this.showMoreComments = showMoreComments;
  }

  @NonNull
  public static ArticleCommentShowMoreBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // If the button is absent, id records R.id.show_more_comments and control leaves the block for
    // the throw. The cast of rootView to FrameLayout happens only on success.
    missingId: {
      AppCompatButton showMoreComments = ViewBindings.findChildViewById(rootView, R.id.show_more_comments);
      if (showMoreComments == null) {
        id = R.id.show_more_comments;
        break missingId;
      }

      return new ArticleCommentShowMoreBinding((FrameLayout) rootView, showMoreComments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
