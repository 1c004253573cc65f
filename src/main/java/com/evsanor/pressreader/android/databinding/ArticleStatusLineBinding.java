/*
 * Binds the article_status_line layout, whose root is a custom ArticleStatusLine view holding five
 * text views for comments, similar items and a second status line. inflate builds the tree and
 * passes its root to bind, which casts that root and looks up each text view by id. It returns a
 * binding only when all five are found; otherwise it throws and names the first missing id.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleStatusLine;

public final class ArticleStatusLineBinding implements ViewBinding {
  /**
   * Same object as articleStatusLine, since bind stores the cast root in both fields.
   */
  @NonNull
  private final ArticleStatusLine rootView;

  @NonNull
  public final ArticleStatusLine articleStatusLine;

  @NonNull
  public final TextView statusComments;

  @NonNull
  public final TextView statusCommentsCaption;

  @NonNull
  public final TextView statusLine2;

  @NonNull
  public final TextView statusSimilar;

  @NonNull
  public final TextView statusSimilarCaption;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ArticleStatusLineBinding(@NonNull ArticleStatusLine rootView,
      @NonNull ArticleStatusLine articleStatusLine, @NonNull TextView statusComments,
      @NonNull TextView statusCommentsCaption, @NonNull TextView statusLine2,
      @NonNull TextView statusSimilar, @NonNull TextView statusSimilarCaption) {
    this.rootView = rootView;
    this.articleStatusLine = articleStatusLine;
    this.statusComments = statusComments;
    this.statusCommentsCaption = statusCommentsCaption;
    this.statusLine2 = statusLine2;
    this.statusSimilar = statusSimilar;
    this.statusSimilarCaption = statusSimilarCaption;
  }

  @Override
  @NonNull
  public ArticleStatusLine getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleStatusLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleStatusLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind gets the ArticleStatusLine root itself rather than the parent.
    View root = inflater.inflate(R.layout.article_status_line, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleStatusLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The root is the status line itself, so it needs no lookup or null check; a root of any
      // other type fails here with ClassCastException.
      ArticleStatusLine articleStatusLine = (ArticleStatusLine) rootView;

      id = R.id.status_comments;
      TextView statusComments = ViewBindings.findChildViewById(rootView, id);
      if (statusComments == null) {
        break missingId;
      }

      id = R.id.status_comments_caption;
      TextView statusCommentsCaption = ViewBindings.findChildViewById(rootView, id);
      if (statusCommentsCaption == null) {
        break missingId;
      }

      id = R.id.status_line2;
      TextView statusLine2 = ViewBindings.findChildViewById(rootView, id);
      if (statusLine2 == null) {
        break missingId;
      }

      id = R.id.status_similar;
      TextView statusSimilar = ViewBindings.findChildViewById(rootView, id);
      if (statusSimilar == null) {
        break missingId;
      }

      id = R.id.status_similar_caption;
      TextView statusSimilarCaption = ViewBindings.findChildViewById(rootView, id);
      if (statusSimilarCaption == null) {
        break missingId;
      }

      return new ArticleStatusLineBinding((ArticleStatusLine) rootView, articleStatusLine,
          statusComments, statusCommentsCaption, statusLine2, statusSimilar, statusSimilarCaption);
    }
    // The message shows the resource name, for example package:id/status_similar_caption, rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
