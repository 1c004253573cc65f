package ch.welvalia.data.datasource.cache.room.converter

import ch.welvalia.data.datasource.entity.RelatedArticleSectionEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores related article sections (of a detail, or an author's articles) as a JSON column; null stays null.
 */
class RelatedArticleConverter {
    private val gson = Gson()
    private val type = object : TypeToken<List<RelatedArticleSectionEntity>>() {}.type

    fun fromRelatedArticleSections(value: List<RelatedArticleSectionEntity>?): String? = value?.let { gson.toJson(it) }

    fun toRelatedArticleSections(json: String?): List<RelatedArticleSectionEntity>? =
        json?.let { gson.fromJson<List<RelatedArticleSectionEntity>>(it, type) }

    fun fromArticles(value: List<RelatedArticleSectionEntity>?): String? = fromRelatedArticleSections(value)

    fun toArticles(json: String?): List<RelatedArticleSectionEntity>? = toRelatedArticleSections(json)
}
