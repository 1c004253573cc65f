/*
 * Binds the article_native_homefeed_bottom_panel layout, a ConstraintLayout holding a status line,
 * a context-menu image, an avatar and a tags panel. It is used both on its own through inflate and
 * as a nested piece: the bookmark item bindings hand it their bottom_panel view and call bind
 * directly. bind nests one more level by passing the article_status_line view to
 * ArticleStatusLineBinding.bind and storing the result.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.views.TagsPanel;
import com.evsanor.pressreader.android.view.AvatarView;

public final class ArticleNativeHomefeedBottomPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArticleStatusLineBinding articleStatusLine;

  @NonNull
  public final ImageView imageContextMenu;

  @NonNull
  public final AvatarView statusAvatar;

  @NonNull
  public final TagsPanel tagsPanel;

  /**
   * Private, so instances come only from bind after all four lookups succeed.
   */
  private ArticleNativeHomefeedBottomPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArticleStatusLineBinding articleStatusLine,
      @NonNull ImageView imageContextMenu, @NonNull AvatarView statusAvatar,
      @NonNull TagsPanel tagsPanel) {
    this.rootView = rootView;
    this.articleStatusLine = articleStatusLine;
    this.imageContextMenu = imageContextMenu;
    this.statusAvatar = statusAvatar;
    this.tagsPanel = tagsPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleNativeHomefeedBottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleNativeHomefeedBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the panel root rather than the parent. bind needs that because
    // it casts the view to ConstraintLayout.
    View root = inflater.inflate(R.layout.article_native_homefeed_bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleNativeHomefeedBottomPanelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.article_status_line;
      // Only presence is checked here before the view is handed to ArticleStatusLineBinding.bind.
      View articleStatusLine = ViewBindings.findChildViewById(rootView, id);
      if (articleStatusLine == null) {
        break missingId;
      }
      // Binding the status line here, before the remaining lookups, has its result ready for the
      // constructor. If this call throws, the image_contextMenu, status_avatar and tags_panel
      // lookups do not run.
      ArticleStatusLineBinding bindingArticleStatusLine = ArticleStatusLineBinding.bind(articleStatusLine);

      id = R.id.image_contextMenu;
      ImageView imageContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageContextMenu == null) {
        break missingId;
      }

      id = R.id.status_avatar;
      AvatarView statusAvatar = ViewBindings.findChildViewById(rootView, id);
      if (statusAvatar == null) {
        break missingId;
      }

      id = R.id.tags_panel;
      TagsPanel tagsPanel = ViewBindings.findChildViewById(rootView, id);
      if (tagsPanel == null) {
        break missingId;
      }

      return new ArticleNativeHomefeedBottomPanelBinding((ConstraintLayout) rootView,
          bindingArticleStatusLine, imageContextMenu, statusAvatar, tagsPanel);
    }
    // id holds the first absent id, and getResourceName gives a readable name such as
    // package:id/tags_panel for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
