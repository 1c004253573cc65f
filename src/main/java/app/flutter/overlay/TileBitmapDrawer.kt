/*
 * Draws each tile's bitmap, scaled into its entry's rect, onto the renderer's canvas for tiles
 * whose surface view is non-null and passes the predicate.
 */
package app.flutter.overlay

import android.view.SurfaceView

internal class TileBitmapDrawer(
    private val holder: SurfaceLayer.SurfaceEntry,
    private val renderer: OverlayRenderer
): (SurfaceViewPredicate) -> Unit {
    override fun invoke(predicate: SurfaceViewPredicate) {
        holder.tiles.forEach { tile ->
            val view = tile.view as SurfaceView?
            if (
                view != null &&
                predicate(view)
            ) {
                val rect = tile.entry.rect
                // A null source rect draws the whole bitmap.
                renderer.canvas.drawBitmap(tile.bitmap, null, rect, null)
            }
        }
    }
}
