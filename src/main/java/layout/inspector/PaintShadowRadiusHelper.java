package layout.inspector;

import android.graphics.Paint;

/**
 * Returns the blur radius of the Paint's shadow layer.
 */
public abstract class PaintShadowRadiusHelper {
    public static float shadowRadiusOf(Paint paint) {
        return paint.getShadowLayerRadius();
    }
}
