package ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The veil laid over a selected filter tile: the theme's content colour at low alpha. */
@Composable
fun overlayColor(): Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.15f)
