/*
 * Filled button with the theme primary colour as background and on-primary for text, which hands
 * shape, label and click handling to ButtonFilled.
 */
package ui.component.button

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PrimaryButtonFilled(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The colours are read during composition, so they follow theme changes.
    val colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary
    )

    ButtonFilled(
        modifier = modifier,
        text = text,
        colors = colors,
        enabled = enabled,
        onClick = { onClick() }
    )
}
