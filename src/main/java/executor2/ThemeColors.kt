package executor2

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The theme's secondary colour, the container of the secondary buttons. */
@Composable
fun secondaryColor(): Color = MaterialTheme.colorScheme.secondary
