package app.timing

import app.model.ArticleDetail

/**
 * Builds the sponsor models of the views that show an item's sponsor.
 */
object ListItemMappers {
    /** The sponsor logo over an article; null without a sponsor. */
    fun toContentModel(detail: ArticleDetail): ImageRequest? =
        detail.sponsor?.let { ImageRequest(it, ImageRequest.Kind.LOGO).build() }
}
