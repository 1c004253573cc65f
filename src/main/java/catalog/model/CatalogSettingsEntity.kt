/*
 * Catalog settings holding a placeholder item count, zero when not given.
 */
package catalog.model

data class CatalogSettingsEntity(val placeholderItemCount: Int = 0) {

    override fun toString(): String {
        return "CatalogSettingsEntity(placeholderItemCount=$placeholderItemCount)"
    }
}
