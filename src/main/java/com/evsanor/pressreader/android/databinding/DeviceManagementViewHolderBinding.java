/*
 * Binds the device_management_view_holder layout, a ConstraintLayout root with three required
 * TextViews: deauthorize, last_active and name. inflate creates the root detached, adds it to the
 * parent when attachToParent is set, and hands it to bind. bind finds the three views in order and
 * returns a holder whose fields give callers direct access to them.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class DeviceManagementViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deauthorize;

  @NonNull
  public final TextView lastActive;

  @NonNull
  public final TextView name;

  private DeviceManagementViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deauthorize, @NonNull TextView lastActive, @NonNull TextView name) {
    this.rootView = rootView;
    this.deauthorize = deauthorize;
    this.lastActive = lastActive;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceManagementViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceManagementViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout parameters without attaching the view.
    // The explicit addView then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_management_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceManagementViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // deauthorize is checked first, then last_active, then name. If only name is missing, the
    // first two lookups pass and the message names the name resource. If deauthorize is missing,
    // nothing after it is looked up.
    missingId: {
      TextView deauthorize = ViewBindings.findChildViewById(rootView, R.id.deauthorize);
      if (deauthorize == null) {
        id = R.id.deauthorize;
        break missingId;
      }
      TextView lastActive = ViewBindings.findChildViewById(rootView, R.id.last_active);
      if (lastActive == null) {
        id = R.id.last_active;
        break missingId;
      }
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new DeviceManagementViewHolderBinding((ConstraintLayout) rootView, deauthorize,
          lastActive, name);
    }
    // getResourceName converts the recorded id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
