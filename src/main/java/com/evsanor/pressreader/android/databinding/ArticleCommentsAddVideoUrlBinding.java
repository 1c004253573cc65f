/*
 * Binds the article_comments_add_video_url layout, a FrameLayout root containing an EditText with
 * id comments_video_url that the binding exposes as commentsVideoUrl. The inflate overloads create
 * the tree and hand it to bind, which returns only after confirming that view exists, so callers
 * can read or set its text without null checks.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ArticleCommentsAddVideoUrlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText commentsVideoUrl;

  @NonNull
  public static ArticleCommentsAddVideoUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCommentsAddVideoUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is attached below by addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.article_comments_add_video_url, parent, false);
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

  private ArticleCommentsAddVideoUrlBinding(@NonNull FrameLayout rootView,
      @NonNull EditText commentsVideoUrl) {
    this.rootView = rootView;
    this.commentsVideoUrl = commentsVideoUrl;
  }

  @NonNull
  public static ArticleCommentsAddVideoUrlBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // A missing EditText sets id and breaks to the throw, whose message carries the resource name
    // of comments_video_url.
    missingId: {
      EditText commentsVideoUrl = ViewBindings.findChildViewById(rootView, R.id.comments_video_url);
      if (commentsVideoUrl == null) {
        id = R.id.comments_video_url;
        break missingId;
      }

      return new ArticleCommentsAddVideoUrlBinding((FrameLayout) rootView, commentsVideoUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
