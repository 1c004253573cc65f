/*
 * Accepts a two-article, three-column layout without images whenever at least two article cards
 * are present, so it needs no image and no minimum text.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.threeColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class TwoArticlesNoImages : Block {

    override fun validate(data: List<FlowBlock>): Boolean {
        // Other block kinds are filtered out and never count toward the two.
        val articleBlocks = data.filterIsInstance<ArticleCardView>()
        return articleBlocks.size >= elementsNeeded
    }

    override val elementsNeeded = 2
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_3COL_2ART_NOIMAGE
}
