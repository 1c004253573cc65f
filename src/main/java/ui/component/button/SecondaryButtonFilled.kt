/*
 * Filled button with a background from secondaryColor() and the theme primary as text colour,
 * which hands shape, label and click handling to ButtonFilled.
 */
package ui.component.button

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import executor2.secondaryColor

@Composable
fun SecondaryButtonFilled(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The text uses the colour that PrimaryButtonFilled uses as its background.
    val colors = ButtonDefaults.buttonColors(
        containerColor = secondaryColor(),
        contentColor = MaterialTheme.colorScheme.primary
    )

    ButtonFilled(
        modifier = modifier,
        text = text,
        colors = colors,
        enabled = enabled,
        onClick = { onClick() }
    )
}
