/*
 * Static helper that forwards a BlendMode to the given drawable's setTintBlendMode.
 */
package graphics;

import android.graphics.BlendMode;
import android.graphics.drawable.Drawable;

public abstract class DrawableTint {

  public static void applyBlendMode(
      Drawable drawable,
      BlendMode blendMode) {
    drawable.setTintBlendMode(blendMode);
  }
}
