/*
 * Matches surface tiles whose view is the very same SurfaceView instance.
 */
package app.flutter.overlay

import android.view.SurfaceView

internal class HolderViewMatcher(private val view: SurfaceView): (SurfaceLayer.SurfaceTile) -> Boolean {
    override fun invoke(tile: SurfaceLayer.SurfaceTile) = tile.view === view
}
