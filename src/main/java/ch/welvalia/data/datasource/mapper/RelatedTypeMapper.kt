/*
 * Maps a related-articles display setting to an ItemSize and converts sizes to and from their
 * stored number.
 */
package ch.welvalia.data.datasource.mapper

import app.article.RelatedArticlesFragment
import app.content.ItemSize
import javax.inject.Inject

class RelatedTypeMapper @Inject constructor() {

    /**
     * A null fragment, a null display or an unknown value yields DEFAULT; for example,
     * "small_list" gives SMALL. This differs from fromNumber's fallback.
     */
    fun fromFragment(relatedArticles: RelatedArticlesFragment?) = when (relatedArticles?.display) {
        "medium_slider" -> ItemSize.SLIDER
        "small_list" -> ItemSize.SMALL
        "big_list" -> ItemSize.BIG

        else -> ItemSize.DEFAULT
    }

    // Unknown numbers fall back to BIG
    fun fromNumber(value: Int) = when (value) {
        ItemSize.SMALL.number -> ItemSize.SMALL
        ItemSize.SLIDER.number -> ItemSize.SLIDER
        ItemSize.BIG.number -> ItemSize.BIG
        ItemSize.DEFAULT.number -> ItemSize.DEFAULT
        else -> ItemSize.BIG
    }

    fun toNumber(type: ItemSize) = type.number
}
