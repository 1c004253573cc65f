/*
 * Wraps the progress_bar_small layout, whose root ProgressBar is the only view bound; with no
 * children to look up, bind only checks its argument and casts it.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evsanor.pressreader.android.R;

public final class ProgressBarSmallBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public static ProgressBarSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_bar_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ProgressBarSmallBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarSmallBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, and casting null succeeds in Java, so
    // without this check bind would build a binding around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressBarSmallBinding((ProgressBar) rootView);
  }
}
