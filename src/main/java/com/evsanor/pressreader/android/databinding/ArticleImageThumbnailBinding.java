/*
 * Binds the article_image_thumbnail layout, whose root must be a RelativeLayout, and exposes its
 * image, the more container and two text views as final fields. inflate creates the layout and
 * hands the root to bind. bind looks up the four ids in order, stops at the first one that is
 * absent and throws a NullPointerException naming it, so a binding is built only when all four
 * exist.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ArticleImageThumbnailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtMore;

  private ArticleImageThumbnailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout more, @NonNull TextView txtCount, @NonNull TextView txtMore) {
    this.rootView = rootView;
    this.image = image;
    this.more = more;
    this.txtCount = txtCount;
    this.txtMore = txtMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleImageThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleImageThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, still shapes the root's layout params. Attaching is done by hand so
    // that root stays the layout's own top view for bind.
    View root = inflater.inflate(R.layout.article_image_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleImageThumbnailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      // more is typed as LinearLayout, so a view of another class under this id fails with
      // ClassCastException here rather than with the missing-view exception.
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtMore;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      return new ArticleImageThumbnailBinding((RelativeLayout) rootView, image, more, txtCount,
          txtMore);
    }
    // This line is reached only through a break, so id is the first absent id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
