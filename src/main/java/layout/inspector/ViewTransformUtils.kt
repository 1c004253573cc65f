package layout.inspector

import android.graphics.Rect

internal object ViewTransformUtils {

    /** Scales every edge of [rect] about the origin. */
    fun scaleRect(rect: Rect, xscale: Float, yscale: Float) {
        rect.set(round(rect.left * xscale), round(rect.top * yscale),
            round(rect.right * xscale), round(rect.bottom * yscale))
    }

    /** Scales [rect] about the pivot ([pivotX], [pivotY]). */
    fun transformRect(rect: Rect, xscale: Float, yscale: Float, pivotX: Int, pivotY: Int) {
        rect.set(pivotX + round((rect.left - pivotX) * xscale), pivotY + round((rect.top - pivotY) * yscale),
            pivotX + round((rect.right - pivotX) * xscale), pivotY + round((rect.bottom - pivotY) * yscale))
    }

    private fun round(value: Float): Int = Math.rint(value.toDouble()).toInt()
}
