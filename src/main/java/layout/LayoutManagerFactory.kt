/*
 * Chooses a RecyclerView layout manager for a list adapter: either a plain vertical list or a
 * six-span grid. In the grid, each item's span comes from the badge type of its view type.
 */
package layout

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ad.BadgeType
import app.list.ad.ListAdapter2
import javax.inject.Inject

class LayoutManagerFactory @Inject constructor(private val context: Context) {

    private class GridSpanSizeLookup(private val adapter: ListAdapter2) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // One-column-row types fill all 6 spans and the others take 3, so two of those sit
            // side by side in one row.
            return if (BadgeType.fromViewType(adapter.getItemViewType(position)).isOneColumnRow()) CARD_SPAN_COUNT else ITEM_SPAN_COUNT
        }
    }

    companion object {
        private const val CARD_SPAN_COUNT = 6
        private const val ITEM_SPAN_COUNT = 3
    }

    private fun createGridLayoutManager(adapter: ListAdapter2): GridLayoutManager {
        // The grid's total must equal CARD_SPAN_COUNT so that full-width rows fit exactly.
        return GridLayoutManager(context, CARD_SPAN_COUNT)
            .apply { spanSizeLookup = GridSpanSizeLookup(adapter) }
    }

    fun createLayoutManager(adapter: ListAdapter2, isGrid: Boolean): RecyclerView.LayoutManager {
        return if (isGrid) createGridLayoutManager(adapter) else LinearLayoutManager(context)
    }
}
