/*
 * Sets horizontal insets from a span type looked up by adapter position in positionTypes.spanMap.
 * Type 1 gets full spacing on the left and half on the right; type 2 is the mirror image. Any
 * other value gets no inset, as does a missing map or entry.
 */
package ui.related

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.ad.ListAdapter2

class RelatedItemDecoration(private val spacing: Int, private val positionTypes: ListAdapter2?) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val type = positionTypes?.spanMap?.get(position)
        when (type) {
            1 -> {
                // With spacing 24, a type 1 item next to a type 2 item gives 12 + 12 = 24 between
                // them and 24 on each outer side.
                outRect.left = spacing
                outRect.right = spacing / 2
            }
            2 -> {
                outRect.left = spacing / 2
                outRect.right = spacing
            }
            else -> {
                outRect.left = 0
                outRect.right = 0
            }
        }
    }
}
