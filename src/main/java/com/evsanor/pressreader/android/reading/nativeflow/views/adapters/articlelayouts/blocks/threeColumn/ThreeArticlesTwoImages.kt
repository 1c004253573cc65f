/*
 * Checks whether a flow's article cards fit a three-column layout of three articles with two
 * images: the first two cards must carry a top image and the third must hold enough text.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.threeColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class ThreeArticlesTwoImages: Block {

    override val elementsNeeded = 3

    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_3COL_3ART_2IMAGES

    override fun validate(data: List<FlowBlock>): Boolean {
        val articleBlocks = data.filterIsInstance<ArticleCardView>()
        if(articleBlocks.size >= elementsNeeded) {
            //first two articles need images, then check text capacity
            if(articleBlocks[0].article.topImage != null && articleBlocks[1].article.topImage != null) {
                // Only the third card's text is measured, so a 120-character title scores 180 and
                // needs at least 170 preview characters to reach 350.
                val capacity =
                    (articleBlocks[2].article.title?.text?.length ?: 0)
                        .times(1.5) + (articleBlocks[2].article.previewText?.length ?: 0)

                if (capacity >= 350.0)
                    return true
            }

        }
        return false
    }
}
