/*
 * Accepts a two-article, three-column right-image layout when the second article card has a top
 * image and the first card holds enough text, scored as 1.5 per title character plus 1 per preview
 * character.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.threeColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class TwoArticlesRightImage : Block {
    override val elementsNeeded = 2

    override fun validate(data: List<FlowBlock>): Boolean {
        val articleBlocks = data.filterIsInstance<ArticleCardView>()

        if(articleBlocks.size >= elementsNeeded){
            if(articleBlocks[1].article.topImage != null) {

                val capacity =
                    ((articleBlocks[0].article.title?.text?.length ?: 0) * 1.5) + (articleBlocks[0].article.previewText?.length ?: 0)


                // At 450, this is the highest threshold among these layouts, so a 100-character
                // title needs 300 preview characters.
                if (capacity >= 450)
                    return true
            }

        }
        return false
    }

    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_3COL_2ART_RIGHTIMAGE
}
