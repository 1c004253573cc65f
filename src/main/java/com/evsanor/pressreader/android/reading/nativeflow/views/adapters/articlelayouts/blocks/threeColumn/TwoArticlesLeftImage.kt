/*
 * Applies the same rule as the center-image variant to a left-image layout: it needs at least two
 * article cards, a top image on the first, and no text-length check.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.threeColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class TwoArticlesLeftImage: Block {

    override fun validate(data: List<FlowBlock>): Boolean {
        val articleBlocks = data.filterIsInstance<ArticleCardView>()
        // Cards beyond the second are counted but never inspected.
        if(articleBlocks.size >= elementsNeeded){
            if(articleBlocks[0].article.topImage != null)
                return true
        }
        return false
    }

    override val elementsNeeded = 2
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_3COL_2ART_LEFTIMAGE
}
