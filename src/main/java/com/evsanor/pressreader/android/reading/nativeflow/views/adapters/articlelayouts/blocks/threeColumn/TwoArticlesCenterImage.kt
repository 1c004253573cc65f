/*
 * Accepts a three-column layout of two articles around a center image when at least two article
 * cards exist and the first one has a top image, ignoring the second card's image and all text
 * lengths.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.threeColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class TwoArticlesCenterImage: Block {
    override val elementsNeeded = 2
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_3COL_2ART_CENTERIMAGE

    override fun validate(data: List<FlowBlock>): Boolean {
        val articleBlocks = data.filterIsInstance<ArticleCardView>()

        if(articleBlocks.size >= elementsNeeded){
            if(articleBlocks[0].article.topImage != null)
                return true
        }
        return false
    }
}
