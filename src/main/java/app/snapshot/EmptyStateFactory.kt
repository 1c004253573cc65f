/*
 * Builds a ScreenshotStats with every field set to zero, for an empty state.
 */
package app.snapshot

import app.screenshot.ScreenshotStats

fun ScreenshotStats.Companion.createEmptyState() =
    ScreenshotStats(
        0f,
        0f,
        0f,
        0f,
        0f,
        0,
        0,
        0f,
    )
