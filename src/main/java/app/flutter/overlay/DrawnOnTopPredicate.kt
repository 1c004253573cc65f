/*
 * Predicate that is true for surface views isDrawnOnTop reports as on top.
 */
package app.flutter.overlay

import android.view.SurfaceView

internal object DrawnOnTopPredicate: (SurfaceView) -> Boolean {
    override fun invoke(view: SurfaceView) = view.isDrawnOnTop()
}
