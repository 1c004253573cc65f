/*
 * Accepts a three-article composite when at least three article cards exist and the first card has
 * both a top image and enough text. The other two cards are not examined.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.fourColumn

import android.content.Context
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class ThreeArticlesCenterImageTwoSide(val context: Context) : Block {
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_4COL_3ART_CENTER_2SIDE
    override val elementsNeeded = 3

    override fun validate(data: List<FlowBlock>): Boolean {
        val articles = data.filterIsInstance<ArticleCardView>()
        // Weight is title length times 1.5 plus preview length, with nulls counted as 0, and it
        // must reach 350. For example, a 100-character title with a 200-character preview gives
        // 150 + 200 = 350, which passes.
        return articles.size >= elementsNeeded
                && articles[0].article.topImage != null
                && (articles[0].article.title?.text?.length ?: 0) * 1.5 + (articles[0].article.previewText?.length
                ?: 0) >= 350
    }
}
