/*
 * Wraps the dialog_fragment_comments_thread layout, whose root is itself a CommentsThreadView, and
 * exposes that view both as the root and as commentsView. inflate creates the view detached and
 * optionally attaches it, and bind checks for null before casting.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.comments.CommentsThreadView;

public final class DialogFragmentCommentsThreadBinding implements ViewBinding {
  @NonNull
  private final CommentsThreadView rootView;

  @NonNull
  public final CommentsThreadView commentsView;

  private DialogFragmentCommentsThreadBinding(@NonNull CommentsThreadView rootView,
      @NonNull CommentsThreadView commentsView) {
    this.rootView = rootView;
    this.commentsView = commentsView;
  }

  @Override
  @NonNull
  public CommentsThreadView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCommentsThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCommentsThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; with attachToParent true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.dialog_fragment_comments_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCommentsThreadBinding bind(@NonNull View rootView) {
    // Only a null argument is rejected here, with NullPointerException carrying the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to the same object; a root of any other type fails this cast with
    // ClassCastException.
    CommentsThreadView commentsView = (CommentsThreadView) rootView;
    return new DialogFragmentCommentsThreadBinding((CommentsThreadView) rootView, commentsView);
  }
}
