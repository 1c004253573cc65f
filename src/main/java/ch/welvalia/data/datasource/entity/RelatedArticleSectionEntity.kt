/*
 * Groups related articles under an optional title and an integer type; the article list itself is
 * never null.
 */
package ch.welvalia.data.datasource.entity

import androidx.annotation.Keep

@Keep
data class RelatedArticleSectionEntity(
        val title: String?,
        val type: Int,
        val articles: List<RelatedArticleEntity>
)
