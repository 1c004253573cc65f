/*
 * Hands a view to the surface layer for tracking only if it is a SurfaceView with a valid surface
 * and nonzero size.
 */
package app.flutter.overlay

import android.view.SurfaceView
import android.view.View
import utils.track

internal class SurfaceViewDrawer(private val renderer: OverlayRenderer): (View) -> Unit {
    override fun invoke(view: View) {
        if (view is SurfaceView) {
            if (
                view.holder.surface.isValid &&
                view.width > 0 &&
                view.height > 0
            ) {
                renderer.surfaceLayer.track(view)
            }
        }
    }
}
