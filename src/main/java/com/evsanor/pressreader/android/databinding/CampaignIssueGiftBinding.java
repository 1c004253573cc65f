/*
 * Binds the views of the campaign issue gift layout to typed fields: a RelativeLayout root holding
 * avatars, text views, three buttons, a shadow view and a newspaper thumbnail. Both inflate
 * overloads end in bind. bind checks eighteen child views by ID and throws on the first absent
 * one, so every field of a returned binding is non-null. The root fills two fields: rootView,
 * which getRoot returns, and giftContainer.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.thumbnail.NewspaperThumbnailView;
import com.evsanor.pressreader.android.view.AvatarView;

public final class CampaignIssueGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarCustom;

  @NonNull
  public final AvatarView avatarDefault;

  @NonNull
  public final RelativeLayout customLayout;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View customShadow;

  @NonNull
  public final LinearLayout defaultLayout;

  /**
   * Same object as rootView; no lookup is made for it.
   */
  @NonNull
  public final RelativeLayout giftContainer;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final Button openButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button shareButtonNotClaimed;

  @NonNull
  public final TextView shareDescription;

  @NonNull
  public final LinearLayout shareParent;

  @NonNull
  public final TextView text;

  @NonNull
  public final NewspaperThumbnailView thumbnail;

  @NonNull
  public final TextView thumbnailTitle;

  @NonNull
  public final TextView user;

  @NonNull
  public final TextView userCustom;

  @NonNull
  public final TextView userDescription;

  @NonNull
  public final TextView userDescriptionCustom;

  /**
   * Private; bind is the only caller, and it calls only after every argument has been checked
   * non-null.
   */
  private CampaignIssueGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarCustom, @NonNull AvatarView avatarDefault,
      @NonNull RelativeLayout customLayout, @NonNull View customShadow,
      @NonNull LinearLayout defaultLayout, @NonNull RelativeLayout giftContainer,
      @NonNull ImageView imageBackground, @NonNull Button openButton, @NonNull Button shareButton,
      @NonNull Button shareButtonNotClaimed, @NonNull TextView shareDescription,
      @NonNull LinearLayout shareParent, @NonNull TextView text,
      @NonNull NewspaperThumbnailView thumbnail, @NonNull TextView thumbnailTitle,
      @NonNull TextView user, @NonNull TextView userCustom, @NonNull TextView userDescription,
      @NonNull TextView userDescriptionCustom) {
    this.rootView = rootView;
    this.avatarCustom = avatarCustom;
    this.avatarDefault = avatarDefault;
    this.customLayout = customLayout;
    this.customShadow = customShadow;
    this.defaultLayout = defaultLayout;
    this.giftContainer = giftContainer;
    this.imageBackground = imageBackground;
    this.openButton = openButton;
    this.shareButton = shareButton;
    this.shareButtonNotClaimed = shareButtonNotClaimed;
    this.shareDescription = shareDescription;
    this.shareParent = shareParent;
    this.text = text;
    this.thumbnail = thumbnail;
    this.thumbnailTitle = thumbnailTitle;
    this.user = user;
    this.userCustom = userCustom;
    this.userDescription = userDescription;
    this.userDescriptionCustom = userDescriptionCustom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignIssueGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignIssueGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent,
    // while returning the layout's own RelativeLayout for bind. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.campaign_issue_gift, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignIssueGiftBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; only a
    // complete run reaches the return inside.
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the ID that failed.
      id = R.id.avatarCustom;
      AvatarView avatarCustom = ViewBindings.findChildViewById(rootView, id);
      if (avatarCustom == null) {
        break missingId;
      }

      id = R.id.avatarDefault;
      AvatarView avatarDefault = ViewBindings.findChildViewById(rootView, id);
      if (avatarDefault == null) {
        break missingId;
      }

      id = R.id.customLayout;
      RelativeLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.customShadow;
      View customShadow = ViewBindings.findChildViewById(rootView, id);
      if (customShadow == null) {
        break missingId;
      }

      id = R.id.defaultLayout;
      LinearLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      // The root is reused here by cast instead of a lookup, so no null check is needed. A root
      // that is not a RelativeLayout throws ClassCastException at this point, after five lookups
      // have already succeeded.
      RelativeLayout giftContainer = (RelativeLayout) rootView;

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.open_button;
      Button openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      // Example: if share_button is absent, the break leaves id equal to R.id.share_button. The
      // lookups from share_button_not_claimed onward are skipped, and the exception message names
      // share_button.
      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_button_not_claimed;
      Button shareButtonNotClaimed = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonNotClaimed == null) {
        break missingId;
      }

      id = R.id.share_description;
      TextView shareDescription = ViewBindings.findChildViewById(rootView, id);
      if (shareDescription == null) {
        break missingId;
      }

      id = R.id.share_parent;
      LinearLayout shareParent = ViewBindings.findChildViewById(rootView, id);
      if (shareParent == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      NewspaperThumbnailView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnailTitle;
      TextView thumbnailTitle = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTitle == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.userCustom;
      TextView userCustom = ViewBindings.findChildViewById(rootView, id);
      if (userCustom == null) {
        break missingId;
      }

      id = R.id.userDescription;
      TextView userDescription = ViewBindings.findChildViewById(rootView, id);
      if (userDescription == null) {
        break missingId;
      }

      id = R.id.userDescriptionCustom;
      TextView userDescriptionCustom = ViewBindings.findChildViewById(rootView, id);
      if (userDescriptionCustom == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and giftContainer end up as
      // the same object.
      return new CampaignIssueGiftBinding((RelativeLayout) rootView, avatarCustom, avatarDefault,
          customLayout, customShadow, defaultLayout, giftContainer, imageBackground, openButton,
          shareButton, shareButtonNotClaimed, shareDescription, shareParent, text, thumbnail,
          thumbnailTitle, user, userCustom, userDescription, userDescriptionCustom);
    }
    // Resolves the failing ID to its resource name, so the message shows a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
