/*
 * Holds the four child views of the article_flow_page_set layout under a LinearLayout root: an
 * avatar, a context-menu image, an owner label and a PageSetView frame. inflate builds the tree
 * and passes its root to bind. bind finds the children by ID in that order and builds the binding
 * through the private constructor. A missing ID ends binding with a NullPointerException that
 * names the first one not found.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.views.PageSetView;
import com.evsanor.pressreader.android.view.AvatarView;

public final class ArticleFlowPageSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView imageContextMenu;

  @NonNull
  public final TextView owner;

  /**
   * Typed as PageSetView, so the view under R.id.pages_frame has to be that class for the
   * assignment in bind to succeed; otherwise it throws ClassCastException.
   */
  @NonNull
  public final PageSetView pagesFrame;

  private ArticleFlowPageSetBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull ImageView imageContextMenu, @NonNull TextView owner,
      @NonNull PageSetView pagesFrame) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imageContextMenu = imageContextMenu;
    this.owner = owner;
    this.pagesFrame = pagesFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFlowPageSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowPageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here. The tree is added to it below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.article_flow_page_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFlowPageSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still held for the error message.
    int id;
    // With avatar present and image_contextMenu absent, the block is left at the second lookup.
    // The message then names image_contextMenu, and owner and pages_frame are never checked.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.image_contextMenu;
      ImageView imageContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageContextMenu == null) {
        break missingId;
      }

      id = R.id.owner;
      TextView owner = ViewBindings.findChildViewById(rootView, id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.pages_frame;
      PageSetView pagesFrame = ViewBindings.findChildViewById(rootView, id);
      if (pagesFrame == null) {
        break missingId;
      }

      // All four children are found before the root is cast, so a root that is not a LinearLayout
      // fails only at this point.
      return new ArticleFlowPageSetBinding((LinearLayout) rootView, avatar, imageContextMenu, owner,
          pagesFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
