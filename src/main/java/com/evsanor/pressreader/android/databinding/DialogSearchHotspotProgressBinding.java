/*
 * Binds the hotspot search progress dialog layout, whose LinearLayout root is the only view it
 * exposes. No child views are looked up, so bind succeeds for any LinearLayout.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evsanor.pressreader.android.R;

public final class DialogSearchHotspotProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static DialogSearchHotspotProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchHotspotProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to addView, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_search_hotspot_progress, parent, false);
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

  private DialogSearchHotspotProgressBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static DialogSearchHotspotProgressBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so this explicit test gives a named error for a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogSearchHotspotProgressBinding((LinearLayout) rootView);
  }
}
