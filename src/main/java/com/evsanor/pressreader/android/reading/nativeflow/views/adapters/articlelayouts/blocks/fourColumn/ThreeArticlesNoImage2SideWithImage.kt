/*
 * Tests whether three article cards fit a layout where the first card has no top image but long
 * text, and the second and third cards each have a top image.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.fourColumn

import android.content.Context
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class ThreeArticlesNoImage2SideWithImage(val context: Context) : Block {
    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_4COL_3ART_2SIDE_IMAGE
    override val elementsNeeded = 3

    override fun validate(data: List<FlowBlock>): Boolean {
        val articles = data.filterIsInstance<ArticleCardView>()
        // The title must be at least 90 characters and the preview at least 250, and each is
        // tested separately with null counted as 0. An 89-character title fails however long the
        // preview is.
        return articles.size >= elementsNeeded
                && articles[0].article.topImage == null
                && articles[1].article.topImage != null
                && articles[2].article.topImage != null
                && (articles[0].article.title?.text?.length ?: 0) >= 90
                && (articles[0].article.previewText?.length ?: 0) >= 250
    }
}
