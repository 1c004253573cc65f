/*
 * Binds the nav_menu_profile_header layout to typed fields so callers can reach its views without
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * finds each required child by id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names that resource. Only bind calls the private
 * constructor, so every instance holds twenty-six non-null child views plus the LinearLayout root,
 * which getRoot returns.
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
import com.evsanor.pressreader.android.view.AvatarView;

/**
 * All fields are final and set once in the constructor, so a binding always describes the same
 * view tree it was created from.
 */
public final class NavMenuProfileHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById returns whatever type the assignment asks for, so the layout must declare an
   * AvatarView under this id or bind fails with ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView channelAddress;

  @NonNull
  public final ImageView channelCover;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final FrameLayout channelTopImage;

  /**
   * Held as a plain View because no narrower type is needed; any view kind under this id binds.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout follow;

  @NonNull
  public final ImageView followImage;

  @NonNull
  public final TextView followText;

  /**
   * The my* and other* fields form two matching sets, each with font, listen and translate rows
   * and their icons. The binding holds both sets and does nothing to choose between them.
   */
  @NonNull
  public final LinearLayout menuMy;

  @NonNull
  public final LinearLayout menuOther;

  @NonNull
  public final LinearLayout myFont;

  @NonNull
  public final ImageView myFontIcon;

  @NonNull
  public final LinearLayout myListen;

  @NonNull
  public final ImageView myListenIcon;

  @NonNull
  public final LinearLayout myTranslate;

  @NonNull
  public final ImageView myTranslateIcon;

  @NonNull
  public final LinearLayout newPost;

  @NonNull
  public final ImageView newPostIcon;

  @NonNull
  public final LinearLayout otherFont;

  @NonNull
  public final ImageView otherFontIcon;

  @NonNull
  public final LinearLayout otherListen;

  @NonNull
  public final ImageView otherListenIcon;

  @NonNull
  public final LinearLayout otherTranslate;

  @NonNull
  public final ImageView otherTranslateIcon;

  @NonNull
  public final LinearLayout toolsBlock;

  /**
   * Reached only from bind, which has already checked that every argument is non-null; it just
   * stores references and does no lookups.
   */
  private NavMenuProfileHeaderBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull TextView channelAddress, @NonNull ImageView channelCover,
      @NonNull TextView channelName, @NonNull FrameLayout channelTopImage, @NonNull View divider,
      @NonNull LinearLayout follow, @NonNull ImageView followImage, @NonNull TextView followText,
      @NonNull LinearLayout menuMy, @NonNull LinearLayout menuOther, @NonNull LinearLayout myFont,
      @NonNull ImageView myFontIcon, @NonNull LinearLayout myListen,
      @NonNull ImageView myListenIcon, @NonNull LinearLayout myTranslate,
      @NonNull ImageView myTranslateIcon, @NonNull LinearLayout newPost,
      @NonNull ImageView newPostIcon, @NonNull LinearLayout otherFont,
      @NonNull ImageView otherFontIcon, @NonNull LinearLayout otherListen,
      @NonNull ImageView otherListenIcon, @NonNull LinearLayout otherTranslate,
      @NonNull ImageView otherTranslateIcon, @NonNull LinearLayout toolsBlock) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.channelAddress = channelAddress;
    this.channelCover = channelCover;
    this.channelName = channelName;
    this.channelTopImage = channelTopImage;
    this.divider = divider;
    this.follow = follow;
    this.followImage = followImage;
    this.followText = followText;
    this.menuMy = menuMy;
    this.menuOther = menuOther;
    this.myFont = myFont;
    this.myFontIcon = myFontIcon;
    this.myListen = myListen;
    this.myListenIcon = myListenIcon;
    this.myTranslate = myTranslate;
    this.myTranslateIcon = myTranslateIcon;
    this.newPost = newPost;
    this.newPostIcon = newPostIcon;
    this.otherFont = otherFont;
    this.otherFontIcon = otherFontIcon;
    this.otherListen = otherListen;
    this.otherListenIcon = otherListenIcon;
    this.otherTranslate = otherTranslate;
    this.otherTranslateIcon = otherTranslateIcon;
    this.toolsBlock = toolsBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static NavMenuProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view afterwards. That keeps root pointing at the
   * layout's own root, where attaching during inflate would return the parent instead. A given
   * parent still supplies layout params. With attachToParent true the parent must be non-null, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static NavMenuProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_menu_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout. Lookups run in declaration order and the
   * first null wins: if both channel_cover and follow are absent, the exception names
   * channel_cover and the later ids are never checked.
   */
  @NonNull
  public static NavMenuProfileHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup leaves id set to the missing view and breaks out of this block. Falling
    // past its end therefore always means a view was not found.
    missingId: {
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

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channel_top_image;
      FrameLayout channelTopImage = ViewBindings.findChildViewById(rootView, id);
      if (channelTopImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.follow;
      LinearLayout follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_image;
      ImageView followImage = ViewBindings.findChildViewById(rootView, id);
      if (followImage == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.menu_my;
      LinearLayout menuMy = ViewBindings.findChildViewById(rootView, id);
      if (menuMy == null) {
        break missingId;
      }

      id = R.id.menu_other;
      LinearLayout menuOther = ViewBindings.findChildViewById(rootView, id);
      if (menuOther == null) {
        break missingId;
      }

      id = R.id.my_font;
      LinearLayout myFont = ViewBindings.findChildViewById(rootView, id);
      if (myFont == null) {
        break missingId;
      }

      id = R.id.my_font_icon;
      ImageView myFontIcon = ViewBindings.findChildViewById(rootView, id);
      if (myFontIcon == null) {
        break missingId;
      }

      id = R.id.my_listen;
      LinearLayout myListen = ViewBindings.findChildViewById(rootView, id);
      if (myListen == null) {
        break missingId;
      }

      id = R.id.my_listen_icon;
      ImageView myListenIcon = ViewBindings.findChildViewById(rootView, id);
      if (myListenIcon == null) {
        break missingId;
      }

      id = R.id.my_translate;
      LinearLayout myTranslate = ViewBindings.findChildViewById(rootView, id);
      if (myTranslate == null) {
        break missingId;
      }

      id = R.id.my_translate_icon;
      ImageView myTranslateIcon = ViewBindings.findChildViewById(rootView, id);
      if (myTranslateIcon == null) {
        break missingId;
      }

      id = R.id.new_post;
      LinearLayout newPost = ViewBindings.findChildViewById(rootView, id);
      if (newPost == null) {
        break missingId;
      }

      id = R.id.new_post_icon;
      ImageView newPostIcon = ViewBindings.findChildViewById(rootView, id);
      if (newPostIcon == null) {
        break missingId;
      }

      id = R.id.other_font;
      LinearLayout otherFont = ViewBindings.findChildViewById(rootView, id);
      if (otherFont == null) {
        break missingId;
      }

      id = R.id.other_font_icon;
      ImageView otherFontIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherFontIcon == null) {
        break missingId;
      }

      id = R.id.other_listen;
      LinearLayout otherListen = ViewBindings.findChildViewById(rootView, id);
      if (otherListen == null) {
        break missingId;
      }

      id = R.id.other_listen_icon;
      ImageView otherListenIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherListenIcon == null) {
        break missingId;
      }

      id = R.id.other_translate;
      LinearLayout otherTranslate = ViewBindings.findChildViewById(rootView, id);
      if (otherTranslate == null) {
        break missingId;
      }

      id = R.id.other_translate_icon;
      ImageView otherTranslateIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherTranslateIcon == null) {
        break missingId;
      }

      id = R.id.tools_block;
      LinearLayout toolsBlock = ViewBindings.findChildViewById(rootView, id);
      if (toolsBlock == null) {
        break missingId;
      }

      // The root cast runs only after every child is found. A tree that has every child but a
      // non-LinearLayout root fails here with ClassCastException.
      return new NavMenuProfileHeaderBinding((LinearLayout) rootView, avatar, channelAddress,
          channelCover, channelName, channelTopImage, divider, follow, followImage, followText,
          menuMy, menuOther, myFont, myFontIcon, myListen, myListenIcon, myTranslate,
          myTranslateIcon, newPost, newPostIcon, otherFont, otherFontIcon, otherListen,
          otherListenIcon, otherTranslate, otherTranslateIcon, toolsBlock);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. This
    // assumes the id is defined in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
