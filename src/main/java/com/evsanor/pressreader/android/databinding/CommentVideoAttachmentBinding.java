/*
 * Wraps the comment_video_attachment layout, whose FrameLayout root has no named children, so the
 * holder keeps only the root. inflate creates the view detached and attaches it to the parent on
 * request. bind then checks the root and casts it.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evsanor.pressreader.android.R;

public final class CommentVideoAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CommentVideoAttachmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentVideoAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentVideoAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.comment_video_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentVideoAttachmentBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is for a null argument, which raises
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new CommentVideoAttachmentBinding((FrameLayout) rootView);
  }
}
