/*
 * Stand-in for Compose Material 3's window-size-class library (androidx.compose.material3:material3-window-size-class),
 * which no registry here serves: only the members that the catalogue module's publication details screen calls
 * (calculateWindowSizeClass and ui/DeviceTypeMapper). The width and height classes are androidx.window's
 * (window-core's WindowSizeClass.compute, served), read from the window's size in dp.
 */
package androidx.compose.material3.windowsizeclass

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.window.core.layout.WindowHeightSizeClass as CoreHeightSizeClass
import androidx.window.core.layout.WindowSizeClass as CoreSizeClass
import androidx.window.core.layout.WindowWidthSizeClass as CoreWidthSizeClass

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterial3WindowSizeClassApi

enum class WindowWidthSizeClass { Compact, Medium, Expanded }

enum class WindowHeightSizeClass { Compact, Medium, Expanded }

class WindowSizeClass(val widthSizeClass: WindowWidthSizeClass, val heightSizeClass: WindowHeightSizeClass)

/**
 * The size class of the activity's window; read again when the configuration changes (rotation, resizing).
 */
@ExperimentalMaterial3WindowSizeClassApi
@Composable
fun calculateWindowSizeClass(activity: Activity): WindowSizeClass {
    LocalConfiguration.current
    val configuration = activity.resources.configuration
    val core = CoreSizeClass.compute(configuration.screenWidthDp.toFloat(), configuration.screenHeightDp.toFloat())
    val width = when (core.windowWidthSizeClass) {
        CoreWidthSizeClass.COMPACT -> WindowWidthSizeClass.Compact
        CoreWidthSizeClass.MEDIUM -> WindowWidthSizeClass.Medium
        else -> WindowWidthSizeClass.Expanded
    }
    val height = when (core.windowHeightSizeClass) {
        CoreHeightSizeClass.COMPACT -> WindowHeightSizeClass.Compact
        CoreHeightSizeClass.MEDIUM -> WindowHeightSizeClass.Medium
        else -> WindowHeightSizeClass.Expanded
    }
    return WindowSizeClass(width, height)
}
