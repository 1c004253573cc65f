/*
 * Flattens tag titles from article, list and audio fragments into one comma-separated string and
 * splits that string back into a list.
 */
package ch.welvalia.data.datasource.mapper

import app.article.ArticleDetailFragment
import app.article.ArticleListFragment
import app.article.AudioFragment
import javax.inject.Inject

class TagsMapper @Inject constructor() {

    private fun join(tags: List<String>) = tags.joinToString(separator = ", ")

    /**
     * Splits only on comma plus space, matching join, so "A, B" gives ["A", "B"]. A null or empty
     * string gives null rather than an empty list.
     */
    fun split(tags: String?): List<String>? =
        if (!tags.isNullOrEmpty()) {
            tags.split(", ")
        } else null

    fun fromArticle(result: ArticleDetailFragment): String {
        // Null or blank titles are skipped. With no tags the result is an empty string, which
        // split then reads as null.
        val tags = mutableListOf<String>()
        result.tags()?.forEach { tag ->
            tag.title()?.let { title ->
                if (title.isNotBlank()) {
                    tags.add(title)
                }
            }
        }
        return join(tags)
    }

    fun fromList(result: ArticleListFragment): String {
        val tags = mutableListOf<String>()
        result.tags?.forEach { tag ->
            tag.title?.let { title ->
                if (title.isNotBlank()) {
                    tags.add(title)
                }
            }
        }
        return join(tags)
    }

    fun fromAudio(result: AudioFragment): String {
        val tags = mutableListOf<String>()
        result.tags?.forEach { tag ->
            tag.title?.let { title ->
                if (title.isNotBlank()) {
                    tags.add(title)
                }
            }
        }
        return join(tags)
    }
}
