/*
 * Shifts a rectangle in place by dx and dy, then draws it with the renderer's paint.
 */
package app.flutter.overlay

import android.graphics.Rect

internal class RectOffsetDrawer(
    private val dx: Int,
    private val dy: Int,
    val renderer: OverlayRenderer
): (Rect) -> Unit {
    override fun invoke(rect: Rect) {
        rect.offset(dx, dy)
        renderer.canvas.drawRect(rect, renderer.paint)
    }
}
