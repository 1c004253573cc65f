/*
 * Checks whether a flow's article cards fit a three-column layout with three articles and one
 * image, with elementsNeeded and type giving the card count and view type.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.threeColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class ThreeArticlesOneImage: Block {

    override fun validate(data: List<FlowBlock>): Boolean {
        val articleBlocks = data.filterIsInstance<ArticleCardView>()

        if(articleBlocks.size >= elementsNeeded){
            if(articleBlocks[0].article.topImage != null) {
                // Title characters weigh 1.5 times as much as preview characters, and missing text
                // counts as zero, so a 100-character title plus a 150-character preview gives
                // exactly 300 and passes.
                val capacity =
                    (articleBlocks[0].article.title?.text?.length ?: 0)
                        .times(1.5) + (articleBlocks[0].article.previewText?.length ?: 0)

                if (capacity >= 300.0)
                    return true
            }

        }
        return false
    }

    override val elementsNeeded: Int = 3
    override val type: Int = FlowBlock.TYPE_ARTICLE_COMPOSITE_3COL_3ART_1IMAGE
}
