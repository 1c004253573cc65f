/*
 * Converts article types to and from enum ordinals; an ordinal outside the enum's range maps back
 * to ARTICLE.
 */
package ch.welvalia.data.datasource.mapper

import model.ArticleType
import model.ContentTypes
import javax.inject.Inject

class ArticleTypeMapper @Inject constructor() {

    fun toArticleType(value: Int) =
        ArticleType.entries.getOrNull(value) ?: ArticleType.ARTICLE

    fun toOrdinal(type: String) = toOrdinal(ContentTypes.fromValue(type))

    fun toOrdinal(type: ArticleType) = type.ordinal
}
