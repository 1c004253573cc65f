/*
 * Returns the color of the Paint's shadow layer.
 */
package layout.inspector;

import android.graphics.Paint;

public abstract class PaintShadowColorHelper {
    public static int shadowColorOf(Paint paint) {
        return paint.getShadowLayerColor();
    }
}
