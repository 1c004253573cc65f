/*
 * Returns the width MeasuredText reports for the character range from start to end.
 */
package layout.inspector;

import android.graphics.text.MeasuredText;

public abstract class MeasuredTextWidthHelper {
    public static float widthOf(MeasuredText text, int start, int end) {
        return text.getWidth(start, end);
    }
}
