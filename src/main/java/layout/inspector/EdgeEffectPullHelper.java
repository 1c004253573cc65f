/*
 * Forwards both arguments to EdgeEffect.onPullDistance and returns the amount it consumed.
 */
package layout.inspector;

import android.widget.EdgeEffect;

public abstract class EdgeEffectPullHelper {
    public static float pullDistance(EdgeEffect effect, float sdy, float average) {
        return effect.onPullDistance(sdy, average);
    }
}
