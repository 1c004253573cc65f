/*
 * Accepts a run for the two-article image block only when the first two article cards both carry a
 * top image. Non-card blocks are skipped, so positions count cards only.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class TwoArticlesWithImages: Block {

    override val elementsNeeded = 2

    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_2COL_2ART

    override fun validate(data: List<FlowBlock>) = data.filterIsInstance<ArticleCardView>().run {
        (size >= elementsNeeded && (get(0).article.topImage != null) && (get(1)!!.article.topImage != null))
    }
}
