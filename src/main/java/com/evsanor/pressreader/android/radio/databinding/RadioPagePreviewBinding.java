/*
 * Binds a page preview layout made of a FrameLayout root holding two ImageViews, the preview and a
 * fog view. The inflate overloads inflate that layout and pass it to bind, which looks both images
 * up by ID and returns the binding or throws naming the first missing one.
 */
package com.evsanor.pressreader.android.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.radio.R;

public final class RadioPagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pagePreview;

  @NonNull
  public final ImageView pagePreviewFog;

  private RadioPagePreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView pagePreview,
      @NonNull ImageView pagePreviewFog) {
    this.rootView = rootView;
    this.pagePreview = pagePreview;
    this.pagePreviewFog = pagePreviewFog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating so the returned root is always the
    // inflated view; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.radio_page_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPagePreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.page_preview;
      ImageView pagePreview = ViewBindings.findChildViewById(rootView, id);
      if (pagePreview == null) {
        break missingId;
      }

      // Checked after page_preview, so if both are missing the message names page_preview.
      id = R.id.page_preview_fog;
      ImageView pagePreviewFog = ViewBindings.findChildViewById(rootView, id);
      if (pagePreviewFog == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; otherwise the cast throws ClassCastException
      // even though both children were found.
      return new RadioPagePreviewBinding((FrameLayout) rootView, pagePreview, pagePreviewFog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
