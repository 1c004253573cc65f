/*
 * Applies the given BlendMode to an EdgeEffect through the platform setter.
 */
package layout.inspector;

import android.graphics.BlendMode;
import android.widget.EdgeEffect;

public abstract class EdgeEffectBlendModeSetter {
    public static void applyBlendMode(EdgeEffect effect, BlendMode blendMode) {
        effect.setBlendMode(blendMode);
    }
}
