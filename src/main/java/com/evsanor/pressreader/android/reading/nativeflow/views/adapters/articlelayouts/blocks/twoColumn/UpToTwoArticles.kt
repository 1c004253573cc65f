/*
 * Accepts a run for the universal two-column block whenever it holds at least one article card,
 * with no image, rate or length test.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class UpToTwoArticles: Block {

    override val elementsNeeded = 2

    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_2COL_UNIVERSAL

    override fun validate(data: List<FlowBlock>) = data.filterIsInstance<ArticleCardView>().run {
        // A single article card is enough here; elementsNeeded is not consulted.
        size >= 1
    }

}
