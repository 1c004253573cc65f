/*
 * Binds the promo_code_bundle_item layout, a LinearLayout that holds four text views, to final
 * fields. Both inflate overloads end in bind. bind looks up each text view by id and builds the
 * binding only when all four are found; otherwise it throws a NullPointerException carrying the
 * resource name of the first absent id.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.accounts.R;

public final class PromoCodeBundleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bundleAdjustedPrice;

  @NonNull
  public final TextView bundleDiscount;

  @NonNull
  public final TextView bundleTitle;

  @NonNull
  public final TextView bundleTotalPrice;

  private PromoCodeBundleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bundleAdjustedPrice, @NonNull TextView bundleDiscount,
      @NonNull TextView bundleTitle, @NonNull TextView bundleTotalPrice) {
    this.rootView = rootView;
    this.bundleAdjustedPrice = bundleAdjustedPrice;
    this.bundleDiscount = bundleDiscount;
    this.bundleTitle = bundleTitle;
    this.bundleTotalPrice = bundleTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeBundleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root carries no parent layout params and stays detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeBundleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching follows when asked, and then the parent
    // must not be null.
    View root = inflater.inflate(R.layout.promo_code_bundle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeBundleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order adjusted price, discount, title, total price. The first null ends
    // the block, so only that one id is reported even if several views are missing.
    missingId: {
      id = R.id.bundle_adjusted_price;
      TextView bundleAdjustedPrice = ViewBindings.findChildViewById(rootView, id);
      if (bundleAdjustedPrice == null) {
        break missingId;
      }

      id = R.id.bundle_discount;
      TextView bundleDiscount = ViewBindings.findChildViewById(rootView, id);
      if (bundleDiscount == null) {
        break missingId;
      }

      id = R.id.bundle_title;
      TextView bundleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bundleTitle == null) {
        break missingId;
      }

      id = R.id.bundle_total_price;
      TextView bundleTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (bundleTotalPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new PromoCodeBundleItemBinding((LinearLayout) rootView, bundleAdjustedPrice,
          bundleDiscount, bundleTitle, bundleTotalPrice);
    }
    // The name comes from the id stored by the last lookup attempted, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
