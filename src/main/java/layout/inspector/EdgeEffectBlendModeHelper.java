/*
 * Reads an EdgeEffect's current BlendMode through the platform getter.
 */
package layout.inspector;

import android.graphics.BlendMode;
import android.widget.EdgeEffect;

public abstract class EdgeEffectBlendModeHelper {
    public static BlendMode blendModeOf(EdgeEffect effect) {
        return effect.getBlendMode();
    }
}
