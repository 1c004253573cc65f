/*
 * Accepts three article cards for the block with two small images. Cards 1 and 2 must have top
 * images, and their titles, weighted double, must need at least as much space as the first card's
 * title and description together.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.descriptionSpace
import com.evsanor.pressreader.android.reading.nativeflow.blocks.titleSpace
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block

class ThreeArticlesTwoSmallImages: Block {

    override val elementsNeeded = 3

    override val type = FlowBlock.TYPE_ARTICLE_COMPOSITE_2COL_3ART_2SMALLIMAGES

    override fun validate(data: List<FlowBlock>) = data.filterIsInstance<ArticleCardView>().run {
            size >= elementsNeeded
                        && (get(1)!!.article.topImage != null)
                        && (get(2)!!.article.topImage != null)
                        && (((get(1).titleSpace() + get(2).titleSpace()) * 2) >= get(0).titleSpace() + get(0).descriptionSpace())
    }

}
