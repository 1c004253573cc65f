package app.timing

import app.list.ad.BadgeType
import app.listing.ListItem
import app.model.ArticleDetail

/**
 * Builds the sponsor models of the views that show an item's sponsor.
 */
object ListItemMappers {
    /** The sponsor logo over an article; null without a sponsor. */
    fun toContentModel(detail: ArticleDetail): ImageRequest? =
        detail.sponsor?.let { ImageRequest(it, ImageRequest.Kind.LOGO).build() }

    /** The sponsor icon beside a teaser row of the given badge type; null without a sponsor. */
    fun toListItemModel(item: ListItem, type: BadgeType? = null): ImageRequest? =
        item.sponsor?.let { ImageRequest(it, ImageRequest.Kind.ICON).build() }
}
