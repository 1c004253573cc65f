/*
 * Reads a Paint's current BlendMode through the platform getter.
 */
package layout.inspector;

import android.graphics.BlendMode;
import android.graphics.Paint;

public abstract class PaintBlendModeAccess {
    public static BlendMode blendModeOf(Paint paint) {
        return paint.getBlendMode();
    }
}
