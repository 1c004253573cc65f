/*
 * Inflates and binds the article_social_metabar layout, a LinearLayout holding an icon and a text
 * view. inflate passes the root to bind, which looks up the two required children by id and throws
 * if either is missing. socialInfoInfo is not looked up; it is the root itself.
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

public final class ArticleSocialMetabarBinding implements ViewBinding {
  /**
   * Same object as socialInfoInfo, since bind stores the root view in both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView socialInfoIcon;

  @NonNull
  public final LinearLayout socialInfoInfo;

  @NonNull
  public final TextView socialInfoText;

  private ArticleSocialMetabarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView socialInfoIcon, @NonNull LinearLayout socialInfoInfo,
      @NonNull TextView socialInfoText) {
    this.rootView = rootView;
    this.socialInfoIcon = socialInfoIcon;
    this.socialInfoInfo = socialInfoInfo;
    this.socialInfoText = socialInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleSocialMetabarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleSocialMetabarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.article_social_metabar, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleSocialMetabarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // id holds the id of the current lookup, so a break reports whichever of social_info_icon or
    // social_info_text was missing first.
    missingId: {
      id = R.id.social_info_icon;
      ImageView socialInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoIcon == null) {
        break missingId;
      }

      // The root is used for this field, so no lookup or null check is needed; the cast requires
      // the layout's root to be a LinearLayout.
      LinearLayout socialInfoInfo = (LinearLayout) rootView;

      id = R.id.social_info_text;
      TextView socialInfoText = ViewBindings.findChildViewById(rootView, id);
      if (socialInfoText == null) {
        break missingId;
      }

      return new ArticleSocialMetabarBinding((LinearLayout) rootView, socialInfoIcon,
          socialInfoInfo, socialInfoText);
    }
    // The message names the missing view by resource name, such as package:id/social_info_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
