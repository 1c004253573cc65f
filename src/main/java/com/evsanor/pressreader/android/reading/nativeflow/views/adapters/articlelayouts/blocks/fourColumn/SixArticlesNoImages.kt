/*
 * Accepts a six-article composite only when at least six article cards exist and none of the first
 * six has a top image.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.fourColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class SixArticlesNoImages : Block {
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_4COL_6ART_NOIMAGE
    override val elementsNeeded = 6

    override fun validate(data: List<FlowBlock>): Boolean {
        val articles = data.filterIsInstance<ArticleCardView>()

        if (articles.size >= elementsNeeded) {
            // Counts the image-free cards among the first six. One card with a top image drops the
            // count to five, and the check fails. Cards after the sixth are ignored.
            val passed = articles.take(elementsNeeded).filter { it.article.topImage == null }
            if (passed.size == elementsNeeded) {
                return true
            }
        }

        return false
    }
}
