/*
 * Item decoration that splits a fixed spacing among grid columns by setting only the left and
 * right insets. It finds each item's column as its adapter position modulo spanCount. With
 * includeEdge, the outer sides of the first and last columns get edgeSpacing instead.
 */
package ui.related

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int,
                            private val spanCount: Int = 2,
                            private val includeEdge: Boolean = false,
                            private val edgeSpacing: Int = spacing
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        if (!includeEdge) {
            // With spacing 30 and 3 columns, columns 0, 1 and 2 get left 0, 10, 20 and right 20,
            // 10, 0, so each gap between neighbours totals 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        } else {
            // The first and last columns use edgeSpacing on their outer side
            when (column) {
                0 -> {
                    outRect.left = edgeSpacing
                    // A single column is both first and last, so it gets edgeSpacing on both
                    // sides.
                    outRect.right = if (spanCount == 1) edgeSpacing else (column + 1) * spacing / spanCount
                }
                spanCount - 1 -> {
                    outRect.left = spacing - column * spacing / spanCount
                    outRect.right = edgeSpacing
                }
                else -> {
                    outRect.left = spacing - column * spacing / spanCount
                    outRect.right = (column + 1) * spacing / spanCount
                }
            }
        }
    }
}
