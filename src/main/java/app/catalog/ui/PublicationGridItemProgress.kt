/*
 * Shows a loading skeleton for a publication grid cell. It has a shimmering box with the same 0.8
 * aspect ratio and corner radius as the real cover, an 8 dp gap, and then placeholder() beneath.
 */
package app.catalog.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.evsanor.pressreader.android.catalog.R

import ui.shimmerEffect

@Composable
internal fun publicationGridItemProgress(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The aspect ratio and radius resource match publicationGridItem, so the cover area has
        // the same size before and after loading. shimmerEffect follows clip so the animated fill
        // stays inside the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.8f)
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.publication_corner_radius)))
                .shimmerEffect()
        )
        Spacer(modifier = Modifier.height(8.dp))
        placeholder()
    }
}
