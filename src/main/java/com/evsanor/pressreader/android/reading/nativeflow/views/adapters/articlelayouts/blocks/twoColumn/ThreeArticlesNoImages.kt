/*
 * Accepts three article cards for the image-free block only when the first card is long enough by
 * a weighted text score.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class ThreeArticlesNoImages: Block  {

    override val elementsNeeded = 3

    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_2COL_3ART_NO_IMAGE

    override fun validate(data: List<FlowBlock>): Boolean {
        return data.filterIsInstance<ArticleCardView>().run {
            // The title length counts 1.5 times, the preview length is added, and nulls count as
            // 0. A 100-character title with a 200-character preview scores exactly 350 and passes.
            size >= elementsNeeded && ((get(0).article.title?.text?.length ?: 0) * 1.5 + (get(0).article.previewText?.length ?: 0)) >= 350.0
        }
    }

}
