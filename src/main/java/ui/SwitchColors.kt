package ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The track of a switch that is off (the publication details' auto-download and supplements switches): the
 * theme's text colour on the secondary background, faded.
 */
@Composable
fun switchUncheckedTrackColor(): Color = MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.38f)
