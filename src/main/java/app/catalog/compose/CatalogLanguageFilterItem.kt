/*
 * Renders one tappable row of a language filter list, with the item's display name at the start,
 * its publication count at the end and a divider along the bottom, but no image. Tapping anywhere
 * on the row passes the item to onFilterClicked.
 */
package app.catalog.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import catalogfilter.CatalogFilterItem
import ui.IconColors

@Composable
fun CatalogLanguageFilterItem(
    item: CatalogFilterItem,
    onFilterClicked: (CatalogFilterItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is the same full-width clickable Box as the country row, with a bounded ripple and an
    // interaction source that is remembered across recompositions.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                indication = ripple(bounded = true),
                interactionSource = remember { MutableInteractionSource() },
                onClick = { onFilterClicked(item) },
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The name and the count are direct children of the Box rather than of a Row, so each sets
        // its own position: the name at CenterStart and the count at CenterEnd. Both use the same
        // 16 dp by 12 dp padding, so they reach the same height and the Box takes that height.
        Text(
            text = item.displayName,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .align(Alignment.CenterStart),
            color = MaterialTheme.colorScheme.onSecondary,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = item.publicationsCount.toString(),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .align(Alignment.CenterEnd),
            color = MaterialTheme.colorScheme.onSecondary,
            style = MaterialTheme.typography.titleSmall
        )
        // The divider lies over the Box's bottom edge, beneath both texts.
        HorizontalDivider(
            color = IconColors.dividerColor(),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
    }
}
