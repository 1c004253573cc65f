package com.evsanor.pressreader.android.utils.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

/**
 * Build 2-dimension array of views visible on certain range in vertical RecyclerView,
 * grouped into rows by View.top value
 */
fun RecyclerView.getVisibleRows(positionStart: Int, itemCount: Int): Array<Array<View>> {
    // Offset from the first attached child's adapter position to positionStart.
    val offset = positionStart - getChildAdapterPosition(getChildAt(0))
    val firstVisibleItem = offset.coerceAtLeast(0)
    val scope = { firstIndex: Int -> this.getChildAt(firstIndex + firstVisibleItem) }
    // Limited to attached children; never below 0.
    val visibleItemCount = (min(childCount, itemCount + offset) - firstVisibleItem).coerceAtLeast(0)


    return (0 until visibleItemCount)
            .map(scope)
            .asSequence()
            .groupBy(View::getTop)
            .map { it.value.toTypedArray() }
            .toTypedArray()
}
