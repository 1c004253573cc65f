/*
 * Groups filter entries into one list entry whose itemId is always 0.
 */
package catalogfilter

import publications.CatalogListItem

data class CatalogFilterSectionItem(
    val filters: List<CatalogListItem>
) : CatalogListItem {
    override val itemId: Long
        get() = 0
}
