/*
 * Accepts any run with at least two article cards for the image-free two-article block. Other
 * FlowBlock kinds in the list are filtered out before counting.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class TwoArticlesNoImages: Block {

    override val elementsNeeded = 2

    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_2COL_2ART_NOIMAGES

    override fun validate(data: List<FlowBlock>) = data.filterIsInstance<ArticleCardView>().run {
            size >= elementsNeeded
    }
}
