/*
 * Binds an article layout whose LinearLayout root holds an ArticleImages strip, an author line, an
 * image with its title, a subtitle, body text, a title and an extra toolbar view. inflate produces
 * the tree and hands it to bind, which looks up each of the eight children in turn and builds the
 * binding only when all of them are present. The first absent child ends the search and is
 * reported by resource name, so the children after it are not checked.
 */
package com.evsanor.pressreader.android.newspaperview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.newspaperview.R;
import com.evsanor.pressreader.android.reading.simple.ArticleImages;

/**
 * Every public field is non-null and final. A binding exists only after bind has found all eight
 * children.
 */
public final class ArticleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArticleImages articleImages;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Typed only as View, so callers must cast it themselves if they need a subclass's methods.
   */
  @NonNull
  public final View toolBarExtra;

  private ArticleLayoutBinding(@NonNull LinearLayout rootView, @NonNull ArticleImages articleImages,
      @NonNull TextView author, @NonNull ImageView image, @NonNull TextView imageTitle,
      @NonNull TextView subTitle, @NonNull TextView text, @NonNull TextView title,
      @NonNull View toolBarExtra) {
    this.rootView = rootView;
    this.articleImages = articleImages;
    this.author = author;
    this.image = image;
    this.imageTitle = imageTitle;
    this.subTitle = subTitle;
    this.text = text;
    this.title = title;
    this.toolBarExtra = toolBarExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. The root is attached only in the next step
    // and only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.article_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so if both author and title are absent, only author is named
      // in the exception.
      id = R.id.articleImages;
      ArticleImages articleImages = ViewBindings.findChildViewById(rootView, id);
      if (articleImages == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageTitle;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolBarExtra;
      View toolBarExtra = ViewBindings.findChildViewById(rootView, id);
      if (toolBarExtra == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all the lookups
      // have succeeded.
      return new ArticleLayoutBinding((LinearLayout) rootView, articleImages, author, image,
          imageTitle, subTitle, text, title, toolBarExtra);
    }
    // The resource name is package-qualified and ends in id/ followed by the entry, for example
    // id/subTitle when that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
