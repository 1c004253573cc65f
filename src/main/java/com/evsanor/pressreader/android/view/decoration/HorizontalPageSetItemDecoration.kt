/*
 * Gives horizontal page thumbnails a gap on the leading side of each item, then overrides the
 * first item with half a gap and gives the last a full trailing gap, plus half a gap above and
 * below. Odd pages that directly follow the previous page number get no leading gap, which keeps
 * such pairs together; isRightToLeft swaps left and right.
 */
package com.evsanor.pressreader.android.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.reading.nativeflow.model.BookmarkedPage

class HorizontalPageSetItemDecoration(
        private val isRightToLeft: Boolean,
        private val space: Int,
        pages: List<BookmarkedPage>?
) : RecyclerView.ItemDecoration() {

    private var size: Int = 0

    /**
     * Positions of odd-numbered pages that directly follow the previous page;
     * these get no gap before them.
     */
    private var nonGapItems = mutableSetOf<Int>()

    init {
        if (pages?.isNotEmpty() == true) {
            size = pages.size
            nonGapItems = mutableSetOf()

            var prevNum = -1
            // Pages 1 to 5 at positions 0 to 4 yield {2, 4}, because pages 3 and 5 each follow
            // their predecessor.
            pages.forEachIndexed { position, page ->
                if (prevNum == page.pageNumber -1 && page.pageNumber % 2 == 1) {
                    nonGapItems.add(position)
                }
                prevNum = page.pageNumber
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)

        val marginPx = if (position <= 0 || !nonGapItems.contains(position)) space else 0

        if (isRightToLeft) outRect.right = marginPx else outRect.left = marginPx

        if (position == 0) {
            if (isRightToLeft) outRect.right = space / 2 else outRect.left = space / 2
        } else if (position == size - 1) {
            if (isRightToLeft) outRect.left = space else outRect.right = space
        }

        outRect.top = space / 2
        outRect.bottom = space / 2
    }
}
