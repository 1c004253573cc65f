/*
 * Draws every rectangle in the map's value lists, ignoring the keys, shifted by dx and dy, as a
 * translucent fill plus an outline.
 */
package app.flutter.overlay

import android.graphics.Paint
import android.graphics.Rect

internal class MapRectsDrawer(
    private val dx: Int,
    private val dy: Int,
    val renderer: OverlayRenderer
) : (Map<*, List<Rect>>, Int) -> Unit {
    override fun invoke(
        map: Map<*, List<Rect>>,
        color: Int
    ) {
        map.forEach { (_, rects) ->
            rects.forEach { r ->
                r.offset(dx, dy)
                renderer.overlayPaint.apply {
                    style = Paint.Style.FILL
                    this.color = color
                    alpha = 50
                }
                renderer.canvas.drawRect(r, renderer.overlayPaint)
                renderer.overlayPaint.apply {
                    style = Paint.Style.STROKE
                    // Setting the color also resets alpha to the color's own, so the outline is
                    // not drawn at alpha 50.
                    this.color = color
                }
                renderer.canvas.drawRect(r, renderer.overlayPaint)
            }
        }
    }
}
