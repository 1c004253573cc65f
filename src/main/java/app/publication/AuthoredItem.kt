/*
 * Catalog list and paging entry for an authored item; its itemId is its id.
 */
package app.publication

import publications.CatalogListItem
import publications.PagingItem

class AuthoredItem(
    val id: Long,
    val name: String,
    val author: String,
    val subtitle: String?,
) : CatalogListItem, PagingItem {
    override val itemId: Long
        get() = id
}
