/*
 * Reports the scroll edges of a NestedScrollView through ViewHolder: enabled at the bottom edge,
 * highlighted at the top edge.
 */
package ui.view

import androidx.core.widget.NestedScrollView

class ScrollViewEdges(private val view: NestedScrollView) : ViewHolder {

    override fun getView(): NestedScrollView = view

    override fun isEnabled(): Boolean {
        return !view.canScrollVertically(1)
    }

    override fun isHighlighted(): Boolean {
        return !view.canScrollVertically(-1)
    }
}
