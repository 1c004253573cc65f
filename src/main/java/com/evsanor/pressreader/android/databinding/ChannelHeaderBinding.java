/*
 * Binds the views of the channel header layout, which has a LinearLayout root, to typed fields.
 * Both inflate overloads end in bind. bind finds fifteen child views by ID in declaration order
 * and throws on the first absent one, so a returned binding holds no null field. Several fields
 * use project view types such as AvatarView, ButtonEx and SocialNetworksView. The layout must
 * declare those classes or their subclasses for the assignments to succeed.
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
import com.evsanor.pressreader.android.reading.nativeflow.views.SocialNetworksView;
import com.evsanor.pressreader.android.view.AvatarView;
import com.evsanor.pressreader.android.view.ButtonEx;

public final class ChannelHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field refers to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView channelAddress;

  @NonNull
  public final ImageView channelCover;

  @NonNull
  public final LinearLayout channelInfoList;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final LinearLayout channelPrivate;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final FrameLayout channelTopImage;

  @NonNull
  public final TextView collectionsCount;

  @NonNull
  public final LinearLayout collectionsList;

  @NonNull
  public final TextView collectionsSeeAll;

  @NonNull
  public final ButtonEx follow;

  /**
   * Typed as a plain View, so it carries only View methods without a cast.
   */
  @NonNull
  public final View followDivider;

  @NonNull
  public final TextView postsHeader;

  @NonNull
  public final SocialNetworksView socialNetworks;

  /**
   * Private, so instances come only from bind, once all fifteen views are found.
   */
  private ChannelHeaderBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull TextView channelAddress, @NonNull ImageView channelCover,
      @NonNull LinearLayout channelInfoList, @NonNull TextView channelName,
      @NonNull LinearLayout channelPrivate, @NonNull TextView channelTitle,
      @NonNull FrameLayout channelTopImage, @NonNull TextView collectionsCount,
      @NonNull LinearLayout collectionsList, @NonNull TextView collectionsSeeAll,
      @NonNull ButtonEx follow, @NonNull View followDivider, @NonNull TextView postsHeader,
      @NonNull SocialNetworksView socialNetworks) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.channelAddress = channelAddress;
    this.channelCover = channelCover;
    this.channelInfoList = channelInfoList;
    this.channelName = channelName;
    this.channelPrivate = channelPrivate;
    this.channelTitle = channelTitle;
    this.channelTopImage = channelTopImage;
    this.collectionsCount = collectionsCount;
    this.collectionsList = collectionsList;
    this.collectionsSeeAll = collectionsSeeAll;
    this.follow = follow;
    this.followDivider = followDivider;
    this.postsHeader = postsHeader;
    this.socialNetworks = socialNetworks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent but
    // returns the layout's own root, which bind expects. A true attachToParent then adds it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported below.
    int id;
    // On any failed lookup the break skips the return and lands on the error code; id still holds
    // the ID that failed.
    missingId: {
      // Each ID is assigned before its lookup, and that order matters: moving the assignment after
      // the lookup would make the error name the previous view.
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.channel_address;
      TextView channelAddress = ViewBindings.findChildViewById(rootView, id);
      if (channelAddress == null) {
        break missingId;
      }

      id = R.id.channel_cover;
      ImageView channelCover = ViewBindings.findChildViewById(rootView, id);
      if (channelCover == null) {
        break missingId;
      }

      id = R.id.channelInfoList;
      LinearLayout channelInfoList = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoList == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channel_private;
      LinearLayout channelPrivate = ViewBindings.findChildViewById(rootView, id);
      if (channelPrivate == null) {
        break missingId;
      }

      id = R.id.channel_title;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.channel_top_image;
      FrameLayout channelTopImage = ViewBindings.findChildViewById(rootView, id);
      if (channelTopImage == null) {
        break missingId;
      }

      id = R.id.collections_count;
      TextView collectionsCount = ViewBindings.findChildViewById(rootView, id);
      if (collectionsCount == null) {
        break missingId;
      }

      id = R.id.collections_list;
      LinearLayout collectionsList = ViewBindings.findChildViewById(rootView, id);
      if (collectionsList == null) {
        break missingId;
      }

      id = R.id.collections_see_all;
      TextView collectionsSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (collectionsSeeAll == null) {
        break missingId;
      }

      id = R.id.follow;
      // Example: if follow is absent, id is R.id.follow at the break. The last three lookups never
      // run, and the message names follow.
      ButtonEx follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.followDivider;
      View followDivider = ViewBindings.findChildViewById(rootView, id);
      if (followDivider == null) {
        break missingId;
      }

      id = R.id.posts_header;
      TextView postsHeader = ViewBindings.findChildViewById(rootView, id);
      if (postsHeader == null) {
        break missingId;
      }

      id = R.id.socialNetworks;
      // The lookup result is assigned to SocialNetworksView, so a view of another class under this
      // ID throws ClassCastException here.
      SocialNetworksView socialNetworks = ViewBindings.findChildViewById(rootView, id);
      if (socialNetworks == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type throws
      // ClassCastException after all lookups have passed.
      return new ChannelHeaderBinding((LinearLayout) rootView, avatar, channelAddress, channelCover,
          channelInfoList, channelName, channelPrivate, channelTitle, channelTopImage,
          collectionsCount, collectionsList, collectionsSeeAll, follow, followDivider, postsHeader,
          socialNetworks);
    }
    // Converts the numeric ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
