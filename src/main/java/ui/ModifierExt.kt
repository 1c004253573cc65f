/*
 * Adds Compose modifier extensions for an overlay background, conditional chaining and a pulsing
 * placeholder background. The overlay and pulsing modifiers use composed, so their composable
 * reads and remembered animation state resolve at each place they are applied.
 */
package ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import app.theme.AppColors

fun Modifier.asOverlays(): Modifier = composed {
    background(overlayColor())
}

// Applies the modifier built by [modifier] only when [condition] holds.
fun Modifier.thenIf(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(Modifier.modifier()) else this

fun Modifier.shimmerEffect(): Modifier = composed {
    val transition = rememberInfiniteTransition()
    // Alpha moves linearly from 1 to 0.5 over 1000 ms and then back again, so one full pulse takes
    // 2 seconds and repeats without end.
    val alpha by transition.animateFloat(
        initialValue = 1f,
        targetValue = 0.5f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "Shimmer transition"
    )

    // A dark system theme picks the blue shade; otherwise the pale grey is used.
    val baseColor = Color((if (isSystemInDarkTheme()) AppColors.getBlueMid() else AppColors.getGreyPale()).toULong())
    background(baseColor.copy(alpha = alpha))
}
