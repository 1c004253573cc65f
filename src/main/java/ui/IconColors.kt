/*
 * Maps each colour role to a slot of the Material 3 colour scheme; each getter is composable
 * because it reads MaterialTheme, so it follows the theme in use.
 */
package ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The catalogue's icon, divider, field and container colours, taken from the theme. */
object IconColors {

    @Composable
    fun iconTint(): Color = MaterialTheme.colorScheme.primary

    /**
     * tint and background use the paired onSurfaceVariant and surfaceVariant slots.
     */
    @Composable
    fun tint(): Color = MaterialTheme.colorScheme.onSurfaceVariant

    @Composable
    fun background(): Color = MaterialTheme.colorScheme.surfaceVariant

    @Composable
    fun dividerColor(): Color = MaterialTheme.colorScheme.outlineVariant

    @Composable
    fun containerColor(): Color = MaterialTheme.colorScheme.surface
}
