/*
 * Tests whether four article cards fit a layout that needs top images on the first two cards and
 * titles longer than 30 characters on the third and fourth.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.fourColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class FourArticlesTwoWithImagesTwoNoImagesLongTitles : Block {
    override val elementsNeeded = 4
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_4COL_4ART_2NOIMAGES_LONG

    override fun validate(data: List<FlowBlock>): Boolean {
        val articles = data.filterIsInstance<ArticleCardView>()

        // A null title counts as length 0 and fails. A title of exactly 30 characters also fails,
        // because the comparison is strict.
        return articles.size >= elementsNeeded
                && articles[0].article.topImage != null
                && articles[1].article.topImage != null
                && (articles[2].article.title?.text?.length ?: 0) > 30
                && (articles[3].article.title?.text?.length ?: 0) > 30
    }
}
