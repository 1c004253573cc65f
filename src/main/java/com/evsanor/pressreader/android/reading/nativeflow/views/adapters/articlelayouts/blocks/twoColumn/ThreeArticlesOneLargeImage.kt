/*
 * Accepts a run for the three-article block with one large image when at least three article cards
 * exist and the first has a top image. The other two cards are not checked.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class ThreeArticlesOneLargeImage: Block {

    override val elementsNeeded = 3

    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_2COL_3ART_1LARGEIMAGE

    override fun validate(data: List<FlowBlock>)  = data.filterIsInstance<ArticleCardView>().run {
        size >= elementsNeeded && get(0).article.topImage != null
    }

}
