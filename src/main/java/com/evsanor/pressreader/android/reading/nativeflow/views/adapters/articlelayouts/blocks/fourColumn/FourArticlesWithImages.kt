/*
 * Accepts a four-article composite only when at least four article cards exist and each of the
 * first four carries a top image. Non-article blocks are filtered out before indexing.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.fourColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class FourArticlesWithImages : Block {
    override val elementsNeeded = 4
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_4COL_4ART_IMAGES

    override fun validate(data: List<FlowBlock>): Boolean {
        val articles = data.filterIsInstance<ArticleCardView>()
        // The size test comes first, so the four index reads run only when four cards are present.
        return articles.size >= elementsNeeded
                && articles[0].article.topImage != null
                && articles[1].article.topImage != null
                && articles[2].article.topImage != null
                && articles[3].article.topImage != null
    }
}
