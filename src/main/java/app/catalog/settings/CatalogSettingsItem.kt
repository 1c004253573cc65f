/*
 * Holds the placeholder item count copied from a CatalogSettingsEntity; it defaults to zero when
 * built directly.
 */
package app.catalog.settings

import catalog.model.CatalogSettingsEntity

data class CatalogSettingsItem(val placeholderItemCount: Int = 0) {

    companion object {
        fun fromEntity(entity: CatalogSettingsEntity) =
            CatalogSettingsItem(placeholderItemCount = entity.placeholderItemCount)
    }
}
