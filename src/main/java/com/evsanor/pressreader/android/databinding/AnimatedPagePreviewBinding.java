/*
 * Binds the animated_page_preview layout: the FrameLayout root, two ImageView page previews and
 * the CardView containers with ids page_preview_container_1 and page_preview_container_2. bind
 * looks up the four child views in a fixed order and stops at the first one that is absent,
 * turning its id into a readable resource name for the exception. The inflate overloads only
 * create the tree and defer to bind.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class AnimatedPagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomToolbar;

  @NonNull
  public final ImageView pagePreview1;

  @NonNull
  public final ImageView pagePreview2;

  @NonNull
  public final CardView pagePreviewContainer1;

  @NonNull
  public final CardView pagePreviewContainer2;

  @NonNull
  public static AnimatedPagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedPagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, this returns the layout root rather than parent. addView below then
    // attaches it when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.animated_page_preview, parent, false);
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

  private AnimatedPagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomToolbar, @NonNull ImageView pagePreview1,
      @NonNull ImageView pagePreview2, @NonNull CardView pagePreviewContainer1,
      @NonNull CardView pagePreviewContainer2) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.pagePreview1 = pagePreview1;
    this.pagePreview2 = pagePreview2;
    this.pagePreviewContainer1 = pagePreviewContainer1;
    this.pagePreviewContainer2 = pagePreviewContainer2;
  }

  @NonNull
  public static AnimatedPagePreviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    missingId: {
      FrameLayout bottomToolbar = (FrameLayout) rootView;

      // id is set before each lookup, so when a break fires it already names the view that was not
      // found. For example, a missing page_preview_2 leaves id at R.id.page_preview_2 even though
      // page_preview_1 was found.
      id = R.id.page_preview_1;
      ImageView pagePreview1 = ViewBindings.findChildViewById(rootView, id);
      if (pagePreview1 == null) {
        break missingId;
      }

      id = R.id.page_preview_2;
      ImageView pagePreview2 = ViewBindings.findChildViewById(rootView, id);
      if (pagePreview2 == null) {
        break missingId;
      }

      id = R.id.page_preview_container_1;
      CardView pagePreviewContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (pagePreviewContainer1 == null) {
        break missingId;
      }

      id = R.id.page_preview_container_2;
      CardView pagePreviewContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (pagePreviewContainer2 == null) {
        break missingId;
      }

      return new AnimatedPagePreviewBinding((FrameLayout) rootView, bottomToolbar, pagePreview1,
          pagePreview2, pagePreviewContainer1, pagePreviewContainer2);
    }
    // getResourceName yields the full "package:id/name" form, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
