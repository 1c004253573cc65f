/*
 * Holds typed references to the twelve views of one article entry in the flow: title, description,
 * an image with its rounded container and context menu, a status line with avatar and frame, a
 * tags panel, a social-info frame, a divider and a placeholder view. Callers either inflate the
 * entry through an inflate overload or bind a tree that is already inflated; both paths end in
 * bind, which resolves each id below the root once. The fields are final, so a caller that keeps
 * the binding reuses the same views without searching the tree again.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.views.TagsPanel;
import com.evsanor.pressreader.android.view.AvatarView;
import com.evsanor.pressreader.android.view.RoundedFrameLayout;

public final class ArticleFlowArticleBinding implements ViewBinding {
  /**
   * The exact view given to bind, cast to LinearLayout; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Typed as plain View, so any view class carrying this id binds here without a cast failure; the
   * same holds for paralaxPlaceholder.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RoundedFrameLayout imageContainer;

  @NonNull
  public final ImageView imageContextMenu;

  @NonNull
  public final View paralaxPlaceholder;

  @NonNull
  public final FrameLayout socialInfoBody;

  @NonNull
  public final TextView status;

  @NonNull
  public final AvatarView statusAvatar;

  @NonNull
  public final LinearLayout statusFrame;

  @NonNull
  public final TagsPanel tagsPanel;

  @NonNull
  public final TextView title;

  /**
   * Private so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private ArticleFlowArticleBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull View divider, @NonNull ImageView image, @NonNull RoundedFrameLayout imageContainer,
      @NonNull ImageView imageContextMenu, @NonNull View paralaxPlaceholder,
      @NonNull FrameLayout socialInfoBody, @NonNull TextView status,
      @NonNull AvatarView statusAvatar, @NonNull LinearLayout statusFrame,
      @NonNull TagsPanel tagsPanel, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.image = image;
    this.imageContainer = imageContainer;
    this.imageContextMenu = imageContextMenu;
    this.paralaxPlaceholder = paralaxPlaceholder;
    this.socialInfoBody = socialInfoBody;
    this.status = status;
    this.statusAvatar = statusAvatar;
    this.statusFrame = statusFrame;
    this.tagsPanel = tagsPanel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFlowArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching, which leaves the
    // root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the root view, not the parent, is returned and
    // can be passed to bind; attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.article_flow_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFlowArticleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block, leaving id at the value that failed; a
    // successful run never leaves the block, because it ends in the return.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      // With View as the target type, this lookup can fail only by returning null, never through a
      // class mismatch.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      // When a view of a different class carries this id, the assignment throws ClassCastException
      // rather than taking the null path; the same applies to AvatarView and TagsPanel below.
      RoundedFrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_contextMenu;
      ImageView imageContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageContextMenu == null) {
        break missingId;
      }

      id = R.id.paralax_placeholder;
      View paralaxPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (paralaxPlaceholder == null) {
        break missingId;
      }

      id = R.id.social_info_body;
      FrameLayout socialInfoBody = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoBody == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_avatar;
      AvatarView statusAvatar = ViewBindings.findChildViewById(rootView, id);
      if (statusAvatar == null) {
        break missingId;
      }

      id = R.id.status_frame;
      LinearLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusFrame == null) {
        break missingId;
      }

      id = R.id.tags_panel;
      TagsPanel tagsPanel = ViewBindings.findChildViewById(rootView, id);
      if (tagsPanel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only here, after all twelve children were found, so
      // a root of another class fails late with ClassCastException.
      return new ArticleFlowArticleBinding((LinearLayout) rootView, description, divider, image,
          imageContainer, imageContextMenu, paralaxPlaceholder, socialInfoBody, status, statusAvatar,
          statusFrame, tagsPanel, title);
    }
    // With description missing, id is still R.id.description at the first break, so that entry's
    // full name is reported and none of the eleven later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
