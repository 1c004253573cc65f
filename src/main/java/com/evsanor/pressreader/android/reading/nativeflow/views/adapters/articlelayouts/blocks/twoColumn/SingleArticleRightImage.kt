/*
 * Applies the same test as the single-article block: the first article card needs a top image and
 * a rate of at least 3.0. Later cards are not examined.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class SingleArticleRightImage: Block  {

    override val elementsNeeded = 1

    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_2COL_1ART_IMAGE

    override fun validate(data: List<FlowBlock>): Boolean {
        return data.filterIsInstance<ArticleCardView>().run {
            // On an empty card list the size check fails first, so get(0) is never reached.
            size >= elementsNeeded && get(0).article.topImage != null && get(0).article.rate >= 3.0
        }
    }

}
