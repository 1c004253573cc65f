package ui

import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

/**
 * Determines the appropriate [DeviceType] based on the given [WindowSizeClass].
 *
 * This function uses the width and height size classes of the window to determine
 * whether the device is a phone, medium-sized tablet, or large tablet.
 *
 * @param windowSizeClass The current window size class, including width and height information.
 * @return The corresponding [DeviceType] based on the given size class.
 */
fun toDeviceType(windowSizeClass: WindowSizeClass): DeviceType {
    val widthClass = windowSizeClass.widthSizeClass
    val heightClass = windowSizeClass.heightSizeClass
    return when {
        // A compact height wins over any width, so a wide but short window, such as a phone in
        // landscape, still maps to PHONE.
        widthClass == WindowWidthSizeClass.Compact || heightClass == WindowHeightSizeClass.Compact -> DeviceType.PHONE
        widthClass == WindowWidthSizeClass.Medium -> DeviceType.TABLET_MEDIUM
        widthClass == WindowWidthSizeClass.Expanded -> DeviceType.TABLET_LARGE
        else -> DeviceType.PHONE
    }
}
