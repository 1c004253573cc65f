/*
 * Checks whether the article cards in a flow block list can fill a five-article composite: there
 * must be at least five cards, and the first three must have top images. The fourth and fifth
 * cards are not checked for images.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.fourColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class FiveArticlesThreeWithImagesTwoSide : Block {
    override val elementsNeeded = 5
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_4COL_5ART_IMAGES

    override fun validate(data: List<FlowBlock>): Boolean {
        val articles = data.filterIsInstance<ArticleCardView>()
        // The size test runs first, so the index reads run only when the cards exist.
        return articles.size >= elementsNeeded
                && articles[0].article.topImage != null
                && articles[1].article.topImage != null
                && articles[2].article.topImage != null
    }
}
