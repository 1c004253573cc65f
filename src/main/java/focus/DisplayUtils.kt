/*
 * Returns a context's display, taken from DisplayHelper on API 30 or newer; otherwise, or when
 * that gives null, the window manager's default display is used.
 */
package focus

import android.content.Context
import android.os.Build
import android.view.Display
import ch.welvalia.ui.subscribe.DisplayHelper
import utils.WindowManagerUtils

internal fun getDisplay(context: Context): Display {
    val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        DisplayHelper.getDisplay(context)
    } else null
    return display ?: WindowManagerUtils.getWindowManager(context).defaultDisplay
}
