/*
 * Wraps the webview_video_view layout, whose CoordinatorLayout root is the only view it holds,
 * with no child looked up by id. bind just casts the root, so the binding exposes that one view
 * twice: privately as rootView_, which getRoot returns, and publicly as rootView.
 */
package com.evsanor.pressreader.android.newspaperview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evsanor.pressreader.android.newspaperview.R;

public final class WebviewVideoViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  /**
   * Refers to the same CoordinatorLayout instance that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public static WebviewVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root only when asked, which needs a non-null parent.
   */
  @NonNull
  public static WebviewVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  private WebviewVideoViewBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull CoordinatorLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @NonNull
  public static WebviewVideoViewBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; a root that is not a
    // CoordinatorLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CoordinatorLayout root = (CoordinatorLayout) rootView;

    return new WebviewVideoViewBinding((CoordinatorLayout) rootView, root);
  }
}
