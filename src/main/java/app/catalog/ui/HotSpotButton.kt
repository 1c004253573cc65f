/*
 * Wraps the view-based HotSpotFloatingButton so it can be used in Compose. The button's background
 * is tinted with the theme's secondary color, and the given status is passed to the view through
 * initResource.
 */
package app.catalog.ui

import android.content.res.ColorStateList
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.evsanor.pressreader.android.core.hotzone.model.Status
import com.evsanor.pressreader.android.core.hotzone.ui.HotSpotFloatingButton

@Composable
fun HotSpotButton(modifier: Modifier = Modifier, status: Status) {
    // The color is converted to an ARGB int here, in composable scope, because the factory and
    // update lambdas are not composable and cannot read MaterialTheme themselves.
    val colorInt = MaterialTheme.colorScheme.secondary.toArgb()
    // The factory runs only when the view is created; the update block reapplies the tint and status on recomposition.
    AndroidView(
        factory = { ctx ->
            HotSpotFloatingButton(ctx).apply {
                backgroundTintList = ColorStateList.valueOf(colorInt)
                initResource(status)
            }
        },
        update = { view ->
            view.backgroundTintList = ColorStateList.valueOf(colorInt)
            view.initResource(status)
        },
        modifier = modifier
    )
}
