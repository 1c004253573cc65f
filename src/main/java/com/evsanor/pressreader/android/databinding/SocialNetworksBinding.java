/*
 * Holds the six contact icons of the social_networks layout, all ImageViews under a LinearLayout
 * root. The inflate overloads build the view tree and hand its root to bind; bind checks the icons
 * one at a time and stops at the first it cannot find, throwing with that id's resource name. A
 * holder that comes back therefore has all six fields set and refers to views inside the tree it
 * was given.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class SocialNetworksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each communicate field points straight into the inflated tree; nothing here sets listeners,
   * images or visibility on the icons.
   */
  @NonNull
  public final ImageView communicateEmail;

  @NonNull
  public final ImageView communicateFacebook;

  @NonNull
  public final ImageView communicateGoogle;

  @NonNull
  public final ImageView communicatePhone;

  @NonNull
  public final ImageView communicateTwitter;

  @NonNull
  public final ImageView communicateWeb;

  @NonNull
  public static SocialNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params for the root; attaching is done by hand next, and a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.social_networks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private SocialNetworksBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView communicateEmail, @NonNull ImageView communicateFacebook,
      @NonNull ImageView communicateGoogle, @NonNull ImageView communicatePhone,
      @NonNull ImageView communicateTwitter, @NonNull ImageView communicateWeb) {
    this.rootView = rootView;
    this.communicateEmail = communicateEmail;
    this.communicateFacebook = communicateFacebook;
    this.communicateGoogle = communicateGoogle;
    this.communicatePhone = communicatePhone;
    this.communicateTwitter = communicateTwitter;
    this.communicateWeb = communicateWeb;
  }

  @NonNull
  public static SocialNetworksBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing child view.
    int id;
    missingId: {
      // Lookups run in the order email, facebook, google, phone, twitter, web; when several are
      // absent the exception names only the first of these, so a layout lacking both phone and web
      // reports phone.
      id = R.id.communicate_email;
      ImageView communicateEmail = ViewBindings.findChildViewById(rootView, id);
      if (communicateEmail == null) {
        break missingId;
      }

      id = R.id.communicate_facebook;
      ImageView communicateFacebook = ViewBindings.findChildViewById(rootView, id);
      if (communicateFacebook == null) {
        break missingId;
      }

      id = R.id.communicate_google;
      ImageView communicateGoogle = ViewBindings.findChildViewById(rootView, id);
      if (communicateGoogle == null) {
        break missingId;
      }

      id = R.id.communicate_phone;
      ImageView communicatePhone = ViewBindings.findChildViewById(rootView, id);
      if (communicatePhone == null) {
        break missingId;
      }

      id = R.id.communicate_twitter;
      ImageView communicateTwitter = ViewBindings.findChildViewById(rootView, id);
      if (communicateTwitter == null) {
        break missingId;
      }

      id = R.id.communicate_web;
      ImageView communicateWeb = ViewBindings.findChildViewById(rootView, id);
      if (communicateWeb == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six icons are found, so a root of another
      // type throws ClassCastException at this point.
      return new SocialNetworksBinding((LinearLayout) rootView, communicateEmail,
          communicateFacebook, communicateGoogle, communicatePhone, communicateTwitter,
          communicateWeb);
    }
    // getResourceName turns the integer id left in id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
