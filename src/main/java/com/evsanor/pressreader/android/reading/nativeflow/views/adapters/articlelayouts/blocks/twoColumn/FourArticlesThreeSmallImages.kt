/*
 * Decides whether a run of flow blocks can fill this four-article two-column block. It needs four
 * article cards, and the first three must each carry a top image.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class FourArticlesThreeSmallImages: Block  {

    override val elementsNeeded = 4

    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_2COL_4ART_3SMALLIMAGES

    override fun validate(data: List<FlowBlock>): Boolean {
        return data.filterIsInstance<ArticleCardView>().run {
            // The image of the fourth card is not checked, and positions count only article cards
            // because other FlowBlock kinds are filtered out.
            size >= elementsNeeded && get(0).article.topImage != null && get(1).article.topImage != null && get(2).article.topImage != null
        }
    }

}
