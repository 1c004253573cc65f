package com.lanvinix.pressreader.android.presentation.ui.screens.books

import app.catalog.settings.CatalogSettingsItem
import app.publication.PublicationCategorySectionItem
import com.evsanor.pressreader.android.core.hotzone.model.Status

/**
 * What the books screen shows (BooksCatalogViewModel): its sections, the HotSpot status and the catalogue's
 * settings; empty until the view model's sources have emitted.
 */
data class BooksCatalogState(
    val sections: List<PublicationCategorySectionItem> = emptyList(),
    val hotZoneStatus: Status? = null,
    val visibility: CatalogSettingsItem = CatalogSettingsItem()
)
