/*
 * Gives typed access to the pr_button_ex layout: a RelativeLayout root with two Buttons, an
 * ImageView, a ProgressBar and a TextView. The inflate overloads create the layout and route its
 * root through bind. bind resolves all five children by ID before the private constructor runs, so
 * every public field is non-null once an object exists.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class PrButtonExBinding implements ViewBinding {
  /**
   * Cast from bind's argument when the object is built, after all lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGreen;

  @NonNull
  public final Button btnWhite;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar statusProgress;

  @NonNull
  public final TextView text;

  /**
   * Private, so an instance only comes from bind after each child was found.
   */
  private PrButtonExBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGreen,
      @NonNull Button btnWhite, @NonNull ImageView icon, @NonNull ProgressBar statusProgress,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.btnGreen = btnGreen;
    this.btnWhite = btnWhite;
    this.icon = icon;
    this.statusProgress = statusProgress;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrButtonExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrButtonExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout parameters; the separate addView below does the
    // attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.pr_button_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrButtonExBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btnGreen;
      // findChildViewById looks below the root's children. A root that is not a ViewGroup makes
      // every lookup null, so btnGreen is reported first.
      Button btnGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnGreen == null) {
        break missingId;
      }

      id = R.id.btnWhite;
      Button btnWhite = ViewBindings.findChildViewById(rootView, id);
      if (btnWhite == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.status_progress;
      ProgressBar statusProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusProgress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new PrButtonExBinding((RelativeLayout) rootView, btnGreen, btnWhite, icon,
          statusProgress, text);
    }
    // id holds whichever lookup failed; for a missing status_progress the message ends in
    // id/status_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
