/*
 * Appends the text PaintUtils.INSTANCE.describePaint gives for the paint, followed by the single
 * character c, to the builder.
 */
package layout.inspector;

import android.graphics.Paint;

public abstract class PaintTextAppender {
    public static void appendPaintAndChar(Paint paint, StringBuilder builder, char c, String str) {
        builder.append(PaintUtils.INSTANCE.describePaint(paint));
        builder.append(c);
    }
}
