/*
 * Wraps a layout whose root is a LinearLayout and looks up no child views; bind casts the given
 * view, and getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlainLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlainLinearBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainLinearBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with a message naming the parameter; a view
    // that is not a LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlainLinearBinding((LinearLayout) rootView);
  }
}
