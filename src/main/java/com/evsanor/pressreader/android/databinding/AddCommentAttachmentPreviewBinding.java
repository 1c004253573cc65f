/*
 * Inflates the add_comment_attachment_preview layout and exposes its FrameLayout root and the
 * ImageView with id preview. inflate always passes through bind, which either returns a binding
 * with both views set or throws, so no instance holds a null view.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class AddCommentAttachmentPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView preview;

  @NonNull
  public static AddCommentAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCommentAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that suit it, while false stops it
    // from attaching the view itself. When attachToParent is true, parent must be non-null because
    // addView is then called on it directly.
    View root = inflater.inflate(R.layout.add_comment_attachment_preview, parent, false);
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

  private AddCommentAttachmentPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @NonNull
  public static AddCommentAttachmentPreviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // A break leaves this labelled block and jumps to the throw below, so the constructor runs
    // only when the lookup succeeded.
    missingId: {
      ImageView preview = ViewBindings.findChildViewById(rootView, R.id.preview);
      if (preview == null) {
        id = R.id.preview;
        break missingId;
      }

      return new AddCommentAttachmentPreviewBinding((FrameLayout) rootView, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
