/*
 * Lists the user and lifecycle events that the catalog screen can emit, so a handler can match on
 * every case of the sealed type.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens

import androidx.compose.ui.geometry.Offset
import catalogfilter.CatalogTopLevelFilterItem
import publications.CatalogListItem
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import java.util.Date

sealed interface CatalogEvent {
    data class OnPublicationClicked(val catalogListItem: CatalogListItem) : CatalogEvent
    data class OnCategoryClicked(val categoryEntity: PublicationCategoryEntity) : CatalogEvent
    /**
     * The event carries the Compose Offset together with the tapped top-level filter.
     */
    data class OnFilterClicked(val topLevelFilter: CatalogTopLevelFilterItem, val offset: Offset) : CatalogEvent
    data object OnFiltersClosed : CatalogEvent
    /**
     * Identifies the issue to download by its cid together with the issue date.
     */
    data class OnPublicationDownloadClicked(val cid: String, val date: Date) : CatalogEvent
    data object OnSearchClicked : CatalogEvent
    data class OnInitCategory(val categoryType: PublicationCategoryType) : CatalogEvent
    /**
     * OnReload and OnLoadMore both pair a category with an Int index and differ only in which
     * action they request.
     */
    data class OnReload(val category: PublicationCategoryType, val index: Int) : CatalogEvent
    data class OnLoadMore(val category: PublicationCategoryType, val index: Int) : CatalogEvent
}
