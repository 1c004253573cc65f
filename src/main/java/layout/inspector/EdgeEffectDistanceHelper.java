/*
 * Returns an EdgeEffect's current stretch distance from getDistance.
 */
package layout.inspector;

import android.widget.EdgeEffect;

public abstract class EdgeEffectDistanceHelper {
    public static float distanceOf(EdgeEffect effect) {
        return effect.getDistance();
    }
}
