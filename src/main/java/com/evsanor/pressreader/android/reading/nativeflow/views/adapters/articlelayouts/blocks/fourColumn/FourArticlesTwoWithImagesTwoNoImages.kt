/*
 * Tests whether four article cards fit a layout that needs top images on the first two cards and
 * enough text on the third and fourth.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.fourColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class FourArticlesTwoWithImagesTwoNoImages : Block {
    override val elementsNeeded = 4
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_4COL_4ART_2NOIMAGES

    override fun validate(data: List<FlowBlock>): Boolean {
        val articles = data.filterIsInstance<ArticleCardView>()

        // Text weight is title length times 1.5 plus preview length, with each null counted as 0,
        // and it must reach 250. For example, a 60-character title with a 160-character preview
        // gives 90 + 160 = 250, which passes. Images on cards three and four are not checked.
        return articles.size >= elementsNeeded
                && articles[0].article.topImage != null
                && articles[1].article.topImage != null
                && (articles[2].article.title?.text?.length ?: 0) * 1.5 + (articles[2].article.previewText?.length ?: 0) >= 250
                && (articles[3].article.title?.text?.length ?: 0) * 1.5 + (articles[3].article.previewText?.length ?: 0) >= 250

    }
}
