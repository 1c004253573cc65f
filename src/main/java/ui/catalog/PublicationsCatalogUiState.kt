/*
 * Bundles catalog settings, an optional hot-spot status and untyped category items into one
 * immutable screen state.
 */
package ui.catalog

import app.catalog.settings.CatalogSettingsItem
import com.evsanor.pressreader.android.core.hotzone.model.Status

data class PublicationsCatalogUiState(
    val catalogSettings: CatalogSettingsItem = CatalogSettingsItem(),
    val hotSpotStatus: Status? = null,
    val categories: List<Any> = listOf()
)
