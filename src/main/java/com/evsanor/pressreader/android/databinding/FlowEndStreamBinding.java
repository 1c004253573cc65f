/*
 * Wraps the root of the flow_end_stream layout, which has no child views bound by id, so the
 * binding exposes only its LinearLayout root through getRoot. inflate inflates the layout
 * detached, optionally adds it to a parent, and hands it to bind, which only null-checks and casts
 * the root.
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

public final class FlowEndStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FlowEndStreamBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowEndStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowEndStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; a true attachToParent then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.flow_end_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowEndStreamBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException when bind is called directly with
    // null; any root that is not a LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FlowEndStreamBinding((LinearLayout) rootView);
  }
}
