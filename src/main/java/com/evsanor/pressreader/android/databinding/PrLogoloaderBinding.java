/*
 * Binds the pr_logoloader layout: a RelativeLayout root holding one ImageView and two ProgressBar
 * views, each found by id. Both inflate overloads route through bind, which builds the binding
 * only when all three lookups succeed. If any lookup fails, bind throws with the resource name of
 * the first id not found.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class PrLogoloaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ProgressBar logoProgress;

  @NonNull
  public final ProgressBar logoProgress2;

  private PrLogoloaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoImage,
      @NonNull ProgressBar logoProgress, @NonNull ProgressBar logoProgress2) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.logoProgress = logoProgress;
    this.logoProgress2 = logoProgress2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrLogoloaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrLogoloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.pr_logoloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrLogoloaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Lookups run in the order logoImage, logoProgress, logoProgress2. If the first two are
    // present and logoProgress2 is absent, id is left as R.id.logoProgress2 and the message names
    // id/logoProgress2.
    missingId: {
      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.logoProgress;
      ProgressBar logoProgress = ViewBindings.findChildViewById(rootView, id);
      if (logoProgress == null) {
        break missingId;
      }

      id = R.id.logoProgress2;
      ProgressBar logoProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (logoProgress2 == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root must be a RelativeLayout for the
      // cast to succeed.
      return new PrLogoloaderBinding((RelativeLayout) rootView, logoImage, logoProgress,
          logoProgress2);
    }
    // Reached only through a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
