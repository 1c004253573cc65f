/*
 * Binds the local_store_main_gift layout, a CardView root holding a MaterialButton
 * enable_local_services, an ImageView hotspot_banner_close and two TextViews,
 * hotspot_banner_not_now and hotspot_learmore. inflate creates the tree and passes it to bind,
 * which resolves the four children in that order and stops at the first one absent. The private
 * constructor is reached only with all four found, so each public field is set for the life of the
 * holder.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evsanor.pressreader.android.publications.R;

public final class LocalStoreMainGiftBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton enableLocalServices;

  @NonNull
  public final ImageView hotspotBannerClose;

  @NonNull
  public final TextView hotspotBannerNotNow;

  @NonNull
  public final TextView hotspotLearmore;

  private LocalStoreMainGiftBinding(@NonNull CardView rootView,
      @NonNull MaterialButton enableLocalServices, @NonNull ImageView hotspotBannerClose,
      @NonNull TextView hotspotBannerNotNow, @NonNull TextView hotspotLearmore) {
    this.rootView = rootView;
    this.enableLocalServices = enableLocalServices;
    this.hotspotBannerClose = hotspotBannerClose;
    this.hotspotBannerNotNow = hotspotBannerNotNow;
    this.hotspotLearmore = hotspotLearmore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalStoreMainGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the CardView's own layout params from XML are not applied until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalStoreMainGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the CardView as the return value; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.local_store_main_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalStoreMainGiftBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.enable_local_services;
      // A view with this id of a class other than MaterialButton fails with ClassCastException
      // here.
      MaterialButton enableLocalServices = ViewBindings.findChildViewById(rootView, id);
      if (enableLocalServices == null) {
        break missingId;
      }

      id = R.id.hotspot_banner_close;
      ImageView hotspotBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (hotspotBannerClose == null) {
        break missingId;
      }

      id = R.id.hotspot_banner_not_now;
      TextView hotspotBannerNotNow = ViewBindings.findChildViewById(rootView, id);
      if (hotspotBannerNotNow == null) {
        break missingId;
      }

      id = R.id.hotspot_learmore;
      TextView hotspotLearmore = ViewBindings.findChildViewById(rootView, id);
      if (hotspotLearmore == null) {
        break missingId;
      }

      // rootView must be a CardView; another root class throws ClassCastException in this cast.
      return new LocalStoreMainGiftBinding((CardView) rootView, enableLocalServices,
          hotspotBannerClose, hotspotBannerNotNow, hotspotLearmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
