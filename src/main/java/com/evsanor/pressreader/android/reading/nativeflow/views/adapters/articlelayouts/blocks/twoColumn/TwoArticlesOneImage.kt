/*
 * Accepts a run for the two-article block with one image when there are at least two article cards
 * and the second one has a top image.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class TwoArticlesOneImage: Block {

    override val elementsNeeded = 2

    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_2COL_2ART_1IMAGE

    override fun validate(data: List<FlowBlock>): Boolean {
        return data.filterIsInstance<ArticleCardView>().run {
            // The image of the first card is not checked.
            size >= elementsNeeded && get(1)!!.article.topImage != null
        }
    }

}
