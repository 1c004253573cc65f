/*
 * Catalog list and paging entry holding one publication's display data; itemId reuses id, and as a
 * data class its equality compares every field.
 */
package app.publication

import java.util.Date
import publication.PublicationKind
import publications.CatalogListItem
import publications.PagingItem

data class PublicationItem(
    val id: Long,
    val cid: String,
    val type: PublicationKind,
    val name: String?,
    val displayName: String?,
    val isFree: Boolean,
    val isSmart: Boolean,
    val isVirtual: Boolean,
    val latestIssueDateFormatted: String?,
    val latestIssueDate: Date?,
    val imageUrl: String?,
) : CatalogListItem, PagingItem {
    override val itemId: Long
        get() = id
}
