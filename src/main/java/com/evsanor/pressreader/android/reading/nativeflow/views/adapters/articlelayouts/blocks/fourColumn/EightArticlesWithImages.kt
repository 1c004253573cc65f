/*
 * Accepts a run of flow blocks for an eight-article composite only when the first eight article
 * cards all carry a top image. Non-article blocks are dropped before counting, so they neither
 * count toward the eight nor break the run.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.fourColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class EightArticlesWithImages : Block {
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_4COL_8ART_IMAGES
    override val elementsNeeded = 8

    override fun validate(data: List<FlowBlock>): Boolean {
        val articles = data.filterIsInstance<ArticleCardView>()

        if (articles.size >= elementsNeeded) {
            // Only the first eight cards are checked, so cards after them may lack images; seven
            // cards with images out of eight fail.
            val passed = articles.take(elementsNeeded).filter { it.article.topImage != null }
            if (passed.size == elementsNeeded) {
                return true
            }
        }

        return false
    }
}
