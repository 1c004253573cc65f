/*
 * Holds the views of the textview_mode_switch_layout layout: three tool icons, a page preview and
 * the FrameLayout root, which the bottom field also refers to. The inflate overloads build the
 * tree and hand its root to bind; bind casts the root first, then finds the four children by id
 * and throws naming the first absent one. A returned holder has all fields non-null, with bottom
 * and getRoot() giving the same object.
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
import com.evsanor.pressreader.android.reading.nativeflow.views.AnimatedPagePreview;

public final class TextviewModeSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final ImageView ivToolbarFavourite;

  @NonNull
  public final ImageView ivToolsFont;

  @NonNull
  public final ImageView ivToolsListen;

  @NonNull
  public final AnimatedPagePreview pagePreview;

  @NonNull
  public static TextviewModeSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewModeSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the attach below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.textview_mode_switch_layout, parent, false);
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

  private TextviewModeSwitchLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottom, @NonNull ImageView ivToolbarFavourite,
      @NonNull ImageView ivToolsFont, @NonNull ImageView ivToolsListen,
      @NonNull AnimatedPagePreview pagePreview) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivToolbarFavourite = ivToolbarFavourite;
    this.ivToolsFont = ivToolsFont;
    this.ivToolsListen = ivToolsListen;
    this.pagePreview = pagePreview;
  }

  @NonNull
  public static TextviewModeSwitchLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing child view.
    int id;
    missingId: {
      // bottom is the root itself, cast before any lookup, so a root that is not a FrameLayout
      // throws ClassCastException even if children are absent.
      FrameLayout bottom = (FrameLayout) rootView;

      id = R.id.iv_toolbar_favourite;
      ImageView ivToolbarFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarFavourite == null) {
        break missingId;
      }

      id = R.id.iv_tools_font;
      ImageView ivToolsFont = ViewBindings.findChildViewById(rootView, id);
      if (ivToolsFont == null) {
        break missingId;
      }

      id = R.id.iv_tools_listen;
      // The icons are checked in the order favourite, font, listen, so with both font and listen
      // absent the message names font.
      ImageView ivToolsListen = ViewBindings.findChildViewById(rootView, id);
      if (ivToolsListen == null) {
        break missingId;
      }

      id = R.id.page_preview;
      // The preview is looked up last and cast on assignment, so a view with this id of another
      // class throws ClassCastException rather than the missing-view error.
      AnimatedPagePreview pagePreview = ViewBindings.findChildViewById(rootView, id);
      if (pagePreview == null) {
        break missingId;
      }

      // rootView and bottom are passed the same object, so layout changes made through bottom act
      // on the root.
      return new TextviewModeSwitchLayoutBinding((FrameLayout) rootView, bottom,
          ivToolbarFavourite, ivToolsFont, ivToolsListen, pagePreview);
    }
    // id holds the first absent id in lookup order at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
