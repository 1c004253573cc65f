/*
 * Returns the BlendMode's own hashCode, so a null mode throws NullPointerException.
 */
package layout.inspector;

import android.graphics.BlendMode;

public abstract class BlendModeHashHelper {
    public static int hashOf(BlendMode mode) {
        return mode.hashCode();
    }
}
