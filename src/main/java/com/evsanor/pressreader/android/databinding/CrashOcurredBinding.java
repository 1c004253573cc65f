/*
 * Binds the crash_ocurred layout, a LinearLayout holding one required CheckBox with id dont_ask,
 * and exposes it as the dontAsk field. The inflate overloads produce a detached root, add it to a
 * parent only when asked, and hand it to bind. bind finds the checkbox and builds the holder, or
 * throws if the checkbox is absent.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class CrashOcurredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dontAsk;

  private CrashOcurredBinding(@NonNull LinearLayout rootView, @NonNull CheckBox dontAsk) {
    this.rootView = rootView;
    this.dontAsk = dontAsk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrashOcurredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrashOcurredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; with attachToParent true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.crash_ocurred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrashOcurredBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      CheckBox dontAsk = ViewBindings.findChildViewById(rootView, R.id.dont_ask);
      if (dontAsk == null) {
        id = R.id.dont_ask;
        break missingId;
      }
      // The cast requires the root to be a LinearLayout, or it raises ClassCastException.
      return new CrashOcurredBinding((LinearLayout) rootView, dontAsk);
    }
    // Reached only through the break, with id holding R.id.dont_ask, the single view this block
    // checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
