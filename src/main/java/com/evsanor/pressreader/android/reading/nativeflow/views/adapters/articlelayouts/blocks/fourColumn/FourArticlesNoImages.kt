/*
 * Accepts a four-article composite whenever at least four article cards remain after filtering,
 * with no image check.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.fourColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class FourArticlesNoImages : Block {
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_4COL_4ART_NOIMAGE
    override val elementsNeeded = 4

    override fun validate(data: List<FlowBlock>): Boolean {
        val articles = data.filterIsInstance<ArticleCardView>()
        // Three cards plus any number of other blocks give false, and four or more cards give
        // true, even when some have top images.
        return articles.size >= elementsNeeded
    }
}
