/*
 * Holds the catalog filter's visibility, the selected top-level filter item and its screen offset.
 */
package ui.catalog

import androidx.compose.ui.geometry.Offset
import catalogfilter.CatalogTopLevelFilterItem

data class CatalogFilterState(
    val isVisible: Boolean = false,
    val topLevelFilter: CatalogTopLevelFilterItem? = null,
    val offset: Offset = Offset.Zero
)
