/*
 * Wraps the local_store_empty layout, a RelativeLayout root holding a ProgressBar named status and
 * a TextView named txtEmptyHint. inflate builds the tree and bind resolves both children, so a
 * returned holder has each field set. Unlike the LinearLayout-rooted bindings here, getRoot
 * returns a RelativeLayout, and bind casts to that type.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class LocalStoreEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar status;

  @NonNull
  public final TextView txtEmptyHint;

  private LocalStoreEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar status,
      @NonNull TextView txtEmptyHint) {
    this.rootView = rootView;
    this.status = status;
    this.txtEmptyHint = txtEmptyHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalStoreEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalStoreEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns this layout's root. The parent, if any, only
    // supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.local_store_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalStoreEmptyBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.status;
      ProgressBar status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Checked after status, so if both are missing the message names status.
      id = R.id.txtEmptyHint;
      TextView txtEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyHint == null) {
        break missingId;
      }

      return new LocalStoreEmptyBinding((RelativeLayout) rootView, status, txtEmptyHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get NullPointerException, not an inflate error, when the layout lacks a bound id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
