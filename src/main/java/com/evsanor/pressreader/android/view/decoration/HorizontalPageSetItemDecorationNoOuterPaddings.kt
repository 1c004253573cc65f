/*
 * Spaces horizontal page thumbnails with no outer spacing: the first item gets no leading gap, the
 * last no trailing gap, and top and bottom are zero. Odd pages directly following the previous
 * page number get no leading gap; isRightToLeft swaps the sides.
 */
package com.evsanor.pressreader.android.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.reading.nativeflow.model.BookmarkedPage

class HorizontalPageSetItemDecorationNoOuterPaddings(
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
            // prevNum starts at -1, so the first page never qualifies, and a skipped number in the
            // sequence breaks the pairing.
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

        // Position 0 or NO_POSITION (-1) always gets the full gap here.
        val marginPx = if (position <= 0 || !nonGapItems.contains(position)) space else 0

        if (isRightToLeft) outRect.right = marginPx else outRect.left = marginPx

        if (position == 0) {
            if (isRightToLeft) outRect.right = 0 else outRect.left = 0
        } else if (position == size - 1) {
            if (isRightToLeft) outRect.left = 0 else outRect.right = 0
        }

        outRect.top = 0
        outRect.bottom = 0
    }
}
