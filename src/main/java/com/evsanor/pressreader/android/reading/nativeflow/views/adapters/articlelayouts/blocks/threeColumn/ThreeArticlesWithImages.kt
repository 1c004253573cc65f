/*
 * Accepts a three-column, three-article layout only when at least three article cards exist and
 * each of the first three has a top image, with no text-length check.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.threeColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class ThreeArticlesWithImages: Block {
    override fun validate(data: List<FlowBlock>): Boolean {
        // Non-article blocks are dropped first, so indices 0 to 2 refer to the first three article
        // cards even when other blocks sit between them.
        val articleBlocks = data.filterIsInstance<ArticleCardView>()

        //we don't have enough articles
        if (articleBlocks.size < elementsNeeded) {
            return false
        }else{
            if(articleBlocks[0].article.topImage != null
                && articleBlocks[1].article.topImage != null
                && articleBlocks[2].article.topImage != null){
                return true
            }
        }

        return false
    }

    override val elementsNeeded = 3
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_3COL_3ART_WITHIMAGES
}
