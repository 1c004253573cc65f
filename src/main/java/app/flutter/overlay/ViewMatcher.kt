/*
 * Reference match of a surface entry's view against the given view, like ViewEqualsPredicate.
 */
package app.flutter.overlay

import android.view.View

internal class ViewMatcher(private val view: View): (SurfaceLayer.SurfaceEntry) -> Boolean {
    override fun invoke(entry: SurfaceLayer.SurfaceEntry): Boolean = entry.view === view
}
