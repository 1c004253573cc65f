/*
 * Binds the views of the fragment_about layout: one image, eight LinearLayout children and two
 * TextViews, with the RelativeLayout root exposed both through getRoot and as the public field
 * mainRootView. The inflate overloads inflate the layout detached, optionally attach it to parent,
 * and delegate to bind. bind resolves each id under the root in a fixed order and builds the
 * binding in one step. If any id cannot be found, no binding is returned; a NullPointerException
 * naming that id is thrown instead.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo1;

  @NonNull
  public final LinearLayout llButtonFacebook;

  @NonNull
  public final LinearLayout llButtonInstagram;

  @NonNull
  public final LinearLayout llButtonLegal;

  @NonNull
  public final LinearLayout llButtonOnlineView;

  @NonNull
  public final LinearLayout llButtonPrivacyPolicy;

  @NonNull
  public final LinearLayout llButtonTwitter;

  @NonNull
  public final LinearLayout llButtonYoutube;

  @NonNull
  public final LinearLayout llLogo;

  /**
   * Set from the root view itself rather than by lookup, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout mainRootView;

  @NonNull
  public final TextView tvButtonOnlineViewText;

  @NonNull
  public final TextView tvVersion;

  private FragmentAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo1,
      @NonNull LinearLayout llButtonFacebook, @NonNull LinearLayout llButtonInstagram,
      @NonNull LinearLayout llButtonLegal, @NonNull LinearLayout llButtonOnlineView,
      @NonNull LinearLayout llButtonPrivacyPolicy, @NonNull LinearLayout llButtonTwitter,
      @NonNull LinearLayout llButtonYoutube, @NonNull LinearLayout llLogo,
      @NonNull RelativeLayout mainRootView, @NonNull TextView tvButtonOnlineViewText,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivLogo1 = ivLogo1;
    this.llButtonFacebook = llButtonFacebook;
    this.llButtonInstagram = llButtonInstagram;
    this.llButtonLegal = llButtonLegal;
    this.llButtonOnlineView = llButtonOnlineView;
    this.llButtonPrivacyPolicy = llButtonPrivacyPolicy;
    this.llButtonTwitter = llButtonTwitter;
    this.llButtonYoutube = llButtonYoutube;
    this.llLogo = llLogo;
    this.mainRootView = mainRootView;
    this.tvButtonOnlineViewText = tvButtonOnlineViewText;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only supplies layout params; the view is added
    // explicitly below when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookup order decides which id is reported when several are missing: for example, if both
    // ll_button_legal and tv_version are absent, the block exits at ll_button_legal and only that
    // name appears in the exception.
    missingId: {
      id = R.id.iv_logo1;
      ImageView ivLogo1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo1 == null) {
        break missingId;
      }

      id = R.id.ll_button_facebook;
      LinearLayout llButtonFacebook = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llButtonFacebook == null) {
        break missingId;
      }

      id = R.id.ll_button_instagram;
      LinearLayout llButtonInstagram = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llButtonInstagram == null) {
        break missingId;
      }

      id = R.id.ll_button_legal;
      LinearLayout llButtonLegal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llButtonLegal == null) {
        break missingId;
      }

      id = R.id.ll_button_online_view;
      LinearLayout llButtonOnlineView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llButtonOnlineView == null) {
        break missingId;
      }

      id = R.id.ll_button_privacy_policy;
      LinearLayout llButtonPrivacyPolicy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llButtonPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_button_twitter;
      LinearLayout llButtonTwitter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llButtonTwitter == null) {
        break missingId;
      }

      id = R.id.ll_button_youtube;
      LinearLayout llButtonYoutube = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llButtonYoutube == null) {
        break missingId;
      }

      id = R.id.ll_logo;
      LinearLayout llLogo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      RelativeLayout mainRootView = (RelativeLayout) rootView;

      id = R.id.tv_button_online_view_text;
      TextView tvButtonOnlineViewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvButtonOnlineViewText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new FragmentAboutBinding((RelativeLayout) rootView, ivLogo1, llButtonFacebook,
          llButtonInstagram, llButtonLegal, llButtonOnlineView, llButtonPrivacyPolicy,
          llButtonTwitter, llButtonYoutube, llLogo, mainRootView, tvButtonOnlineViewText,
          tvVersion);
    }
    // Runs only after a break; id holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
