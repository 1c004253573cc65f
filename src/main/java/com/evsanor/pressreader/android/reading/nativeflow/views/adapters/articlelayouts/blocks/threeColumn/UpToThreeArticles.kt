/*
 * Accepts the universal three-column layout as soon as at least one article card is present, with
 * no image or text check, while elementsNeeded still reports three.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.threeColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class UpToThreeArticles: Block {

    override fun validate(data: List<FlowBlock>): Boolean {
        return data.filterIsInstance<ArticleCardView>().count() >= 1
    }

    override val elementsNeeded: Int = 3
    override val type: Int = FlowBlock.TYPE_ARTICLE_COMPOSITE_3COL_UNIVERSAL
}
