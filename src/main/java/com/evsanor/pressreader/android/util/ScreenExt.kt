/*
 * Computes a tablet dialog width: the dimension GlobalConfiguration yields for 700, capped by the
 * shorter side of the usable screen.
 */
package com.evsanor.pressreader.android.util

import android.content.Context
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration

const val DIALOG_TABLET_MAX_WIDTH = 700

fun Context.getTabletScreenWidth(): Int {
    val screenSize = GlobalConfiguration.getAppUsableScreenSize(this)
    // For example, a usable area of 1200x1920 gives 1200, so any larger dimension is cut to 1200.
    val minSize = screenSize.x.coerceAtMost(screenSize.y)
    return GlobalConfiguration.getDimensionSize(DIALOG_TABLET_MAX_WIDTH).coerceAtMost(minSize)
}
