/*
 * Decides whether the first four article cards in a run can fill this four-article two-column
 * block. It checks how many cards there are and which of them carry a top image.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class FourArticlesOneLargeTwoSmallImages: Block {

    override val elementsNeeded = 4

    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_2COL_4ART_1LARGE_2SMALL_IMAGES

    override fun validate(data: List<FlowBlock>): Boolean {
        return data.filterIsInstance<ArticleCardView>().run {
            // Only the cards at positions 0, 1 and 3 must have a top image; position 2 may lack
            // one. The size check comes first, so get(3) is reached only when four cards exist.
            size >= elementsNeeded && get(0).article.topImage != null && get(1).article.topImage != null && get(3).article.topImage != null
        }
    }

}
