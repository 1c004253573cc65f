package com.lanvinix.pressreader.android.presentation.ui.screens.category

import androidx.compose.ui.geometry.Offset
import catalogfilter.CatalogFilterSectionItem
import catalogfilter.CatalogTopLevelFilterItem
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity

/**
 * What the category screen shows besides its publications (CategoryViewModel2): the category, its filter section,
 * and the filter list that is open with the place of the button that opened it.
 */
data class CategoryScreenState(
    val category: PublicationCategoryEntity? = null,
    val filters: CatalogFilterSectionItem? = null,
    val filtersOpen: Boolean = false,
    val topLevelFilterItem: CatalogTopLevelFilterItem? = null,
    val offset: Offset = Offset.Zero
)
