/*
 * Sets offsets for search result cells. Placeholder views get zero side offsets and nothing else.
 * Views tagged as a single left or right cell get padding set on the view itself. With more than
 * one column, article cells get edge padding on the outer sides, half the gutter on inner sides,
 * and the gutter below. Columns are counted from the first article cell, found by scanning the
 * adapter's view types on each call.
 */
package com.evsanor.pressreader.android.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder

class SearchResultsArticlesItemDecoration(private var columnCount: Int) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Shared by all instances and computed once, when the companion object initializes.
         */
        private val OFFSET = GlobalConfiguration.getDimensionSize(16)
    }

    private var needAddBottomOffset = false

    private fun applyMultiColumnPadding(outRect: Rect, view: View, position: Int, firstArticlePos: Int) {
        val boundsWidth = view.context.resources
                .getDimensionPixelOffset(R.dimen.publications_edge_padding)
        val mediumElementWidth = view.context.resources
                .getDimensionPixelOffset(R.dimen.search_result_articles_padding)

        // Example with three columns and the first article at 2: positions 2 and 5 are left, 3 is
        // middle, 4 is right.
        val isLeftElement = ((position - firstArticlePos) % columnCount) == 0
        val isRightElement = ((position - firstArticlePos) % columnCount) == columnCount - 1

        // Cells before the first article are left untouched.
        if (position > firstArticlePos - 1) {
            when {
                isLeftElement -> {
                    outRect.left = boundsWidth
                    outRect.right = mediumElementWidth / 2
                }
                isRightElement -> {
                    outRect.left = mediumElementWidth / 2
                    outRect.right = boundsWidth
                }
                else -> {
                    outRect.left = mediumElementWidth / 2
                    outRect.right = mediumElementWidth / 2
                }
            }
            outRect.bottom = mediumElementWidth
        }
    }

    private fun findFirstArticle(adapter: RecyclerView.Adapter<FlowItemViewHolder<*>>): Int {
        for (i in 0 until adapter.itemCount) {
            // view types of article cells
            when (adapter.getItemViewType(i)) {
                2, 101, 102, 103, 104, 105, 106 -> return i
            }
        }

        // When no article type is found, every position falls before this value, so no
        // multi-column padding is applied.
        return adapter.itemCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val shouldRemovePadding = view.getTag(R.string.home_feed_show_placeholder) != null
        if (shouldRemovePadding) {
            outRect.left = 0
            outRect.right = 0
            return
        }

        if (view.getTag(R.string.home_feed_single_cell_is_left) != null) {
            // The tag must hold a Boolean, or the cast throws. Left cells get the full offset
            // outside and half inside.
            val isLeft: Boolean = view.getTag(R.string.home_feed_single_cell_is_left) as Boolean
            val left = if (!isLeft) OFFSET / 2 else OFFSET
            val top = OFFSET
            val right = if (isLeft) OFFSET / 2 else OFFSET
            val bottom = OFFSET
            view.setPadding(left, top, right, bottom)
        }

        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        if (needAddBottomOffset && adapter != null && position == adapter.itemCount - 1) {
            outRect.bottom = OFFSET * 3
        }

        val firstArticlePos = findFirstArticle(adapter as RecyclerView.Adapter<FlowItemViewHolder<*>>)

        if (columnCount > 1) {
            applyMultiColumnPadding(outRect, view, position, firstArticlePos)
        }
    }
}
