package app.catalog.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ui.shimmerEffect

/**
 * The shimmering line that stands for a grid cell's title while the cell loads (publicationGridItemProgress).
 */
@Composable
internal fun placeholder(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth(0.6f)
            .height(12.dp)
            .clip(RoundedCornerShape(4.dp))
            .shimmerEffect()
    )
}
