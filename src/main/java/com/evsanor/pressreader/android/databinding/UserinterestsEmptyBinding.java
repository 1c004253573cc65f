/*
 * Gives typed access to the userinterests_empty layout: a LinearLayout root holding a FrameLayout
 * container, a progress bar and a toolbar. Either inflate overload builds the tree and calls bind.
 * bind resolves the three children in a fixed order and builds the binding only when all of them
 * exist; otherwise it throws, naming the first one missing.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class UserinterestsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Toolbar toolbar;

  private UserinterestsEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ProgressBar progressbar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.progressbar = progressbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserinterestsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container supplies layout params, and the caller must add the root to a
    // view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserinterestsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows the parent's layout params; adding the
    // view is left to the attachToParent flag.
    View root = inflater.inflate(R.layout.userinterests_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserinterestsEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order container, progressbar, toolbar. If container and toolbar are both
    // missing, only container is reported, because the block exits at the first null.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new UserinterestsEmptyBinding((LinearLayout) rootView, container, progressbar,
          toolbar);
    }
    // id is still the value set just before the failed lookup, which gives the exception its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
