package app.catalog.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import catalogfilter.CatalogFilterSectionItem
import catalogfilter.CatalogTopLevelFilterItem

/**
 * The catalogue's row of top-level filters (countries, languages, categories, publication types...), one
 * CatalogTopLevelFilterItem each; a tap reports the filter and the place of its button.
 */
@Composable
fun CatalogFilterSection(
    item: CatalogFilterSectionItem,
    onFilterOffset: (CatalogTopLevelFilterItem, Offset) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp)
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = contentPadding
    ) {
        items(items = item.filters.filterIsInstance<CatalogTopLevelFilterItem>(), key = { it.itemId }) { filter ->
            CatalogTopLevelFilterItem(item = filter, onFilterClicked = onFilterOffset)
        }
    }
}
