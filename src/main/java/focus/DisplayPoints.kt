/*
 * Reads a display's real pixel size, without subtracting system decoration, into a new Point.
 */
package focus

import android.graphics.Point
import android.view.Display

internal fun getRealSize(display: Display): Point {
    val point = Point()
    display.getRealSize(point)
    return point
}
