/*
 * Binds the download_progress layout, a FrameLayout holding a ContentLoadingProgressBar and an
 * ImageView, as typed fields. The inflate methods build the tree and delegate to bind. Bind
 * requires both children and otherwise throws, naming the first one missing. getRoot returns the
 * frame passed to bind.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class DownloadProgressBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout; another root type fails that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar itemDownloadProgress;

  @NonNull
  public final ImageView itemState;

  private DownloadProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar itemDownloadProgress, @NonNull ImageView itemState) {
    this.rootView = rootView;
    this.itemDownloadProgress = itemDownloadProgress;
    this.itemState = itemState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the frame gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand through addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before item_state, so when both are absent the message names
      // item_download_progress.
      id = R.id.item_download_progress;
      ContentLoadingProgressBar itemDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadProgress == null) {
        break missingId;
      }

      id = R.id.item_state;
      ImageView itemState = ViewBindings.findChildViewById(rootView, id);
      if (itemState == null) {
        break missingId;
      }

      return new DownloadProgressBinding((FrameLayout) rootView, itemDownloadProgress, itemState);
    }
    // id holds the last id tried, the one that was not found, and getResourceName gives it in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
