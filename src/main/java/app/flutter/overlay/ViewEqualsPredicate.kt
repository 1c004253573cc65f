/*
 * Matches a surface entry whose view is exactly the given view, by reference.
 */
package app.flutter.overlay

import android.view.View

internal class ViewEqualsPredicate(
    private val view: View
): (SurfaceLayer.SurfaceEntry) -> Boolean {
    override fun invoke(entry: SurfaceLayer.SurfaceEntry) = entry.view === view
}
