/*
 * Sealed set of user actions on the category screen, carrying raw UI data rather than resolved
 * targets: a filter item with its Compose offset, a chosen filter, or a clicked list item.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.category

import androidx.compose.ui.geometry.Offset
import publications.CatalogListItem
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import catalogfilter.CatalogFilterItem
import catalogfilter.CatalogTopLevelFilterItem
import java.util.Date

sealed interface CategoryUiEvent {
    data class SetCurrentCategory(val category: PublicationCategoryEntity?) : CategoryUiEvent

    data class OnFilterClicked(
        val topLevelFilterItem: CatalogTopLevelFilterItem,
        val offset: Offset
    ) : CategoryUiEvent

    data object OnFiltersClosed : CategoryUiEvent

    data class OnCategoryClicked(val filter: CatalogFilterItem) : CategoryUiEvent

    /**
     * Holds only the cid and an optional date, without the service and action that
     * CategoryNavigationEvent.OnPublicationDownloadClick also carries.
     */
    data class OnPublicationDownloadClicked(
        val cid: String,
        val date: Date?,
    ) : CategoryUiEvent

    data class OnPublicationClicked(val publicationItem: CatalogListItem) : CategoryUiEvent
}
