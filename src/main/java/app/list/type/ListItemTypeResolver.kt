package app.list.type

import app.list.ad.BadgeType
import app.list.ad.ListAdapter2
import app.listing.ListElement
import app.listing.NewContentItem

/**
 * The row layout of a position in a list adapter: the "new content" marker has its own separator
 * row, every other element is resolved by the adapter's TeaserTypeResolver. A position outside
 * the list (the neighbours of the first and last rows) is UNKNOWN.
 */
object ListItemTypeResolver {

    fun resolveType(adapter: ListAdapter2, position: Int, items: List<ListElement>?): BadgeType {
        val list = items ?: return BadgeType.UNKNOWN
        return when (list.getOrNull(position)) {
            null -> BadgeType.UNKNOWN
            is NewContentItem -> BadgeType.NEW_CONTENT_CHECKBOX
            else -> adapter.adHelper.getItemLayout(position, list)
        }
    }
}
