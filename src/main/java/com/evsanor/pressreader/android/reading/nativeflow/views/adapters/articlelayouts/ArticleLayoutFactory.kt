/*
 * The constructor fixes a column count, the list of composite layouts for it and a fallback
 * universal type; buildLayout then walks a feed, splitting it into maximal runs of article cards
 * and cutting each run into rows. For each row, a layout named by the next section key is used if
 * it fits; otherwise pick rotates through the list starting at next. The rotation index lives in
 * the factory, so successive buildLayout calls on one factory carry on the cycle, while the
 * section key index starts at zero in every call.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.CompositeArticlesBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.Block
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.fourColumn.*
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.threeColumn.*
import com.evsanor.pressreader.android.reading.nativeflow.vm.CompositeArticlesViewBlock
import com.evsanor.pressreader.android.reading.nativeflow.vm.ViewFlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn.FourArticlesOneLargeTwoSmallImages
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn.FourArticlesThreeSmallImages
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn.SingleArticle
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn.SingleArticleRightImage
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn.ThreeArticlesOneLargeImage
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn.ThreeArticlesTwoSmallImages
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn.TwoArticlesOneImage
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn.TwoArticlesWithImages
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn.UpToTwoArticles
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.threeColumn.TwoArticlesNoImages as ThreeColumnTwoArticlesNoImages
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn.ThreeArticlesNoImages as TwoColumnThreeArticlesNoImages
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.blocks.twoColumn.TwoArticlesNoImages as TwoColumnTwoArticlesNoImages

/**
 * Builds a tablet flow's rows: runs of article cards go into composite layouts of as many columns
 * as the screen holds (2 below 600dp wide, else 3 in portrait and 4 in landscape); other blocks
 * keep a row of their own. Layouts are tried in turn from the one after the last used, so the
 * rows vary; a cached section layout (a list of layout types) is followed first while it fits.
 */
class ArticleLayoutFactory(context: Context, screenSize: Point, orientation: Int) {

    private val columns: Int
    private val layouts: List<Block>
    private val universalType: Int
    private var next = 0

    init {
        // Example: a 1200 px wide screen at density 2 is 600dp, not below 600, so it gets 3 or 4
        // columns by orientation; any orientation other than landscape gives 3.
        val widthDp = screenSize.x / context.resources.displayMetrics.density
        columns = when {
            widthDp < 600 -> 2
            orientation == Configuration.ORIENTATION_LANDSCAPE -> 4
            else -> 3
        }
        layouts = when (columns) {
            2 -> listOf(TwoArticlesWithImages(), FourArticlesOneLargeTwoSmallImages(), ThreeArticlesOneLargeImage(),
                TwoArticlesOneImage(), FourArticlesThreeSmallImages(), ThreeArticlesTwoSmallImages(),
                SingleArticleRightImage(), TwoColumnTwoArticlesNoImages(), TwoColumnThreeArticlesNoImages(), SingleArticle())
            3 -> listOf(ThreeArticlesWithImages(), TwoArticlesCenterImage(), ThreeArticlesTwoImages(), TwoArticlesLeftImage(),
                ThreeArticlesOneImage(), TwoArticlesRightImage(), ThreeColumnTwoArticlesNoImages())
            else -> listOf(EightArticlesWithImages(), ThreeArticlesCenterImageTwoSide(context), FiveArticlesThreeWithImagesTwoSide(),
                FourArticlesWithImages(), ThreeArticlesNoImage2SideWithImage(context), FourArticlesTwoWithImagesTwoNoImages(),
                ThreeArticlesCenterImageTwoSideOneRow(context), FourArticlesTwoWithImagesTwoNoImagesLongTitles(),
                SixArticlesNoImages(), FourArticlesNoImages(), ThreeArticlesNoImage(context))
        }
        // Row type used when no layout in the list fits the cards left.
        universalType = when (columns) {
            2 -> UpToTwoArticles().type
            3 -> UpToThreeArticles().type
            else -> FlowBlock.TYPE_ARTICLE_COMPOSITE_4COL_UNIVERSAL
        }
    }

    /**
     * Lays out [feed]. Unless [placeAll], article cards at the end of the feed too few to fill a
     * row (fewer than the columns) go to [leftovers], to lead the next batch.
     */
    fun buildLayout(feed: List<FlowBlock>, leftovers: MutableList<FlowBlock>, sectionKeys: List<*>?, placeAll: Boolean): List<ViewFlowBlock> {
        val rows = ArrayList<ViewFlowBlock>()
        // Counts composite rows only, so the n-th section key applies to the n-th card row of this
        // call, with non-card blocks skipped.
        var keyIndex = 0
        var i = 0
        while (i < feed.size) {
            val block = feed[i]
            if (block !is ArticleCardView) {
                rows.add(ViewFlowBlock(block))
                i++
                continue
            }
            var end = i
            // end stops at the first non-card block or at the feed's end, so the range from i to
            // end is one run of cards.
            while (end < feed.size && feed[end] is ArticleCardView) end++
            var run: List<FlowBlock> = feed.subList(i, end)
            while (run.isNotEmpty()) {
                // Only a run that reaches the feed's end is held back, and the check repeats after
                // each row: with 3 columns and a final run of 7, rows taking 3 and 2 leave 2
                // cards, which go to leftovers. A shorter run followed by another block is always
                // placed.
                if (!placeAll && end == feed.size && run.size < columns) {
                    leftovers.addAll(run)
                    break
                }
                // Keys become layout types through their string form; a missing, null or
                // non-numeric key gives null, which matches no layout.
                val key = sectionKeys?.getOrNull(keyIndex++)?.toString()?.toIntOrNull()
                // A keyed layout that fits is used without moving next, so the rotation resumes
                // where it was.
                val layout = layouts.firstOrNull { it.type == key && fits(it, run) } ?: pick(run)
                // With no fitting layout, up to columns cards go into one universal row.
                val count = minOf(layout?.elementsNeeded ?: columns, run.size)
                @Suppress("UNCHECKED_CAST")
                val cards = run.take(count) as List<ArticleCardView>
                rows.add(CompositeArticlesViewBlock(CompositeArticlesBlock(layout?.type ?: universalType, cards)))
                run = run.drop(count)
            }
            i = end
        }
        return rows
    }

    private fun fits(layout: Block, run: List<FlowBlock>) =
        layout.elementsNeeded <= run.size && layout.validate(run.take(layout.elementsNeeded))

    /**
     * Example with 7 layouts and next at 5: indices 5, 6, 0, 1 and so on are tried; if 6 fits,
     * next becomes 7, and the following search starts at 7 mod 7, which is 0. When none fits, null
     * is returned and next is left unchanged.
     */
    private fun pick(run: List<FlowBlock>): Block? {
        for (k in layouts.indices) {
            val index = (next + k) % layouts.size
            if (fits(layouts[index], run)) {
                next = index + 1
                return layouts[index]
            }
        }
        return null
    }
}
