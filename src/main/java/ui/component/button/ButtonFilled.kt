/*
 * Shared filled Material 3 button with 20 dp rounded corners and a text label; callers pass the
 * colours, and it forwards clicks only while enabled is true.
 */
package ui.component.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ButtonFilled(
    modifier: Modifier = Modifier,
    text: String,
    colors: ButtonColors,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        colors = colors
    ) {
        Text(text = text)
    }
}
