/*
 * Binds the two child views of the article_flow_layout_text_video layout, an image and its title,
 * under a FrameLayout root. inflate builds the tree and defers to bind. bind looks both views up
 * by ID and either returns the binding or throws a NullPointerException naming the first missing
 * ID.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ArticleFlowLayoutTextVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Looked up as R.id.imageTitle, a different ID from the image_title used by the text-image
   * binding, so a tree from one of these layouts does not satisfy the other's bind.
   */
  @NonNull
  public final TextView imageTitle;

  private ArticleFlowLayoutTextVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull TextView imageTitle) {
    this.rootView = rootView;
    this.image = image;
    this.imageTitle = imageTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFlowLayoutTextVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowLayoutTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so bind receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.article_flow_layout_text_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFlowLayoutTextVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still held for the error message.
    int id;
    // With image missing, the block is left at the first lookup and the message names image, even
    // if imageTitle is also absent.
    missingId: {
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

      // Reached only when both lookups returned non-null, so neither field of the new binding can
      // be null.
      return new ArticleFlowLayoutTextVideoBinding((FrameLayout) rootView, image, imageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
