/*
 * Accepts a three-article composite whenever at least three article cards remain after non-article
 * blocks are filtered out. No image or text condition applies, so any such list matches.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.fourColumn

import android.content.Context
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class ThreeArticlesNoImage(val context: Context) : Block {
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_4COL_3ART_NOIMAGE
    override val elementsNeeded = 3

    override fun validate(data: List<FlowBlock>): Boolean {
        val articles = data.filterIsInstance<ArticleCardView>()
        return articles.size >= elementsNeeded
    }
}
