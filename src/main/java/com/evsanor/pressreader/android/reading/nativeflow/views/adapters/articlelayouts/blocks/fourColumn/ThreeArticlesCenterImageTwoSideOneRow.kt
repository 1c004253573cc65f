/*
 * Accepts a three-article composite when at least three article cards are present and the first
 * has a top image. Unlike the text-weight variant, it sets no minimum length for the title or
 * preview, and cards two and three go unchecked.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.fourColumn

import android.content.Context
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class ThreeArticlesCenterImageTwoSideOneRow(val context: Context) : Block {
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_4COL_3ART_CENTER_2SIDE_ONEROW
    override val elementsNeeded = 3

    override fun validate(data: List<FlowBlock>): Boolean {
        val articles = data.filterIsInstance<ArticleCardView>()
        return articles.size >= elementsNeeded
                && articles[0].article.topImage != null
    }
}
