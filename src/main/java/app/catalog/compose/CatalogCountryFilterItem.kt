/*
 * Renders one tappable row of a country filter list, showing a 32 dp image loaded from the item's
 * URL, the item's display name and its publication count, with a divider along the bottom. Tapping
 * anywhere on the row passes the same item back through onFilterClicked. The composable keeps no
 * state of its own apart from the remembered interaction source, so what it shows depends only on
 * the item it is given.
 */
package app.catalog.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import catalogfilter.CatalogFilterItem
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.evsanor.pressreader.android.catalog.R
import ui.IconColors

@Composable
fun CatalogCountryFilterItem(
    item: CatalogFilterItem,
    onFilterClicked: (CatalogFilterItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer Box spans the full width and carries the click, so the whole row, padding
    // included, is the tap target, and the ripple stays inside its bounds. The interaction source
    // is remembered so it survives recomposition instead of being recreated on each pass.
    Box(
        modifier = modifier.fillMaxWidth()
            .clickable(
                indication = ripple(bounded = true),
                interactionSource = remember { MutableInteractionSource() },
                onClick = { onFilterClicked(item) },
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The Row holds the visible content inside 16 dp side padding and 12 dp top and bottom
        // padding, and centers its children vertically so the 32 dp image and both text lines
        // share a midline.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The image is requested from item.imageUrl with a crossfade. Until it loads, the
            // placeholder drawable is shown at the same 32 dp size. The display name also serves
            // as the content description.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.imageUrl)
                    .crossfade(true)
                    .build(),
                modifier = Modifier.size(32.dp),
                placeholder = rememberAsyncImagePainter(
                    model = ContextCompat.getDrawable(
                        LocalContext.current,
                        R.drawable.bg_publication_item_placeholder
                    )
                ),
                contentDescription = item.displayName
            )
            Spacer(
                modifier = Modifier.width(16.dp)
            )
            // Weight 1f gives the name all the width left over after the image, the spacer and the
            // count, which keeps the count pinned to the row's end edge.
            Text(
                text = item.displayName,
                modifier = Modifier.weight(weight = 1f),
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.titleMedium
            )
            // The count is shown as its plain decimal string, so 42 appears as "42".
            Text(
                text = item.publicationsCount.toString(),
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.titleSmall
            )
        }
        // Aligned to BottomCenter inside the Box, the divider sits on the row's bottom edge while
        // the Row stays at TopStart.
        HorizontalDivider(
            color = IconColors.dividerColor(),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
    }
}
