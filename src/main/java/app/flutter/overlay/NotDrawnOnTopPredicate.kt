/*
 * Negates isDrawnOnTop, selecting surface views that are not drawn on top.
 */
package app.flutter.overlay

import android.view.SurfaceView

internal object NotDrawnOnTopPredicate: (SurfaceView) -> Boolean {
    override fun invoke(view: SurfaceView) = !view.isDrawnOnTop()
}
