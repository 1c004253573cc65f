/*
 * Binds the bundle issue item layout, whose root is itself the thumbnail ImageView. inflate builds
 * the view and passes it to bind. bind performs no child lookups and uses the root for both
 * fields, so getRoot and ivThumbnail return the same view.
 */
package com.evsanor.pressreader.android.paymentflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evsanor.pressreader.android.paymentflow.R;

public final class ItemBundleIssueBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivThumbnail;

  private ItemBundleIssueBinding(@NonNull ImageView rootView, @NonNull ImageView ivThumbnail) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBundleIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached view with no parent layout parameters, as used when a caller attaches
    // the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBundleIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, passing false here keeps the returned view as the item root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_bundle_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBundleIssueBinding bind(@NonNull View rootView) {
    // This explicit check gives a null root a NullPointerException labelled with the argument
    // name, despite the NonNull annotation, instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not an ImageView; there is no
    // missing-id path because no child is looked up.
    ImageView ivThumbnail = (ImageView) rootView;

    return new ItemBundleIssueBinding((ImageView) rootView, ivThumbnail);
  }
}
