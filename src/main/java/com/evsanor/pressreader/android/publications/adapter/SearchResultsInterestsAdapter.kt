/*
 * Shows a list of Interest search results as fixed-width cells, built on PRListAdapter.
 * showInterests wraps each Interest in a CellInfo.InterestCell and submits the list, and
 * DiffCallback then decides which rows move, change or stay. onCreateViewHolder makes an interest
 * cell whatever the view type, and onBindViewHolder hands it to cellBinder. onViewRecycled clears
 * the cell before it is reused.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.onboarding.model.Interest
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.view.SearchResultsInterestCell
import com.evsanor.pressreader.android.publications.view.SearchResultsInterestCellBinder
import com.evsanor.pressreader.android.view.PRListAdapter

class SearchResultsInterestsAdapter(
    private val cellBinder: SearchResultsInterestCellBinder,
    private var hasCellMargin: Boolean) : PRListAdapter<SearchResultsInterestsAdapter.CellInfo, SearchResultsInterestsAdapter.ViewHolder>(DiffCallback) {
    private var tryAgainCallback: (() -> Unit)? = null
    /**
     * Read only in createInterestCell, so a new value affects cells created after the change, not
     * cells already laid out.
     */
    var cellWidth = GlobalConfiguration.getDimensionSize(150)

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v)

    sealed class CellInfo(val viewType: Int) {
        class InterestCell(val interest: Interest) : CellInfo(ViewTypeInterest)
    }

    /**
     * Only InterestCell rows are bound, and the cast relies on every holder coming from
     * onCreateViewHolder, which always creates a SearchResultsInterestCell.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        if (data is CellInfo.InterestCell)
            bindThemeTextCell(holder.itemView as SearchResultsInterestCell, data)
    }

    /**
     * The viewType is ignored because InterestCell is the only CellInfo subtype.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val cell = createInterestCell(parent)
        return ViewHolder(cell)
    }

    /**
     * Clearing here means a reused cell never keeps the previous interest while it waits for its
     * next bind.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        val v = holder.itemView
        if (v is SearchResultsInterestCell)
            v.clear()
    }

    private fun bindThemeTextCell(cell: SearchResultsInterestCell, cellInfo: CellInfo.InterestCell) {
        cellBinder.bind(cell, cellInfo.interest)
    }

    private fun buildCellInfoList(interests: List<Interest>): List<CellInfo> {
        return interests.map {
            CellInfo.InterestCell(it)
        }
    }

    private fun createInterestCell(parent: ViewGroup): SearchResultsInterestCell {
        val res = parent.context.resources
        return SearchResultsInterestCell(parent.context).apply {
            // The only margin is on the right side, and only when hasCellMargin is set, so cells
            // laid out in a row are spaced apart.
            layoutParams = RecyclerView.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                if (hasCellMargin) {
                    setMargins(0, 0, res.getDimensionPixelOffset(R.dimen.publications_publication_cell_spacing), 0)
                }
            }
            elevation = GlobalConfiguration.getDimensionSize(32).toFloat()
        }
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    /**
     * The callback defaults to an empty lambda. The new rows reach the screen through submitList's
     * diff against the current list.
     */
    fun showInterests(interests: List<Interest>, tryAgainCallback: (() -> Unit) = {}) {
        this.tryAgainCallback = tryAgainCallback
        submitList(buildCellInfoList(interests))
    }

    companion object {
        @JvmStatic
        val ViewTypeInterest = 1

        @JvmStatic
        val DiffCallback = object : DiffUtil.ItemCallback<CellInfo>() {
            // Contents are compared by interest name only. Any pair that is not two InterestCells
            // counts as unchanged.
            override fun areContentsTheSame(oldCellInfo: CellInfo, newCellInfo: CellInfo): Boolean {
                if (oldCellInfo is CellInfo.InterestCell && newCellInfo is CellInfo.InterestCell) {
                    return oldCellInfo.interest.name == newCellInfo.interest.name
                }
                return true
            }

            // Two rows are the same item when their viewType matches and, for interest cells,
            // their ids match. For example, id 7 renamed from "Art" to "Design" stays the same
            // item with changed contents, so that row is rebound in place.
            override fun areItemsTheSame(oldCellInfo: CellInfo, newCellInfo: CellInfo): Boolean {
                var isTheSame = oldCellInfo.viewType == newCellInfo.viewType

                isTheSame = isTheSame && when {
                    oldCellInfo is CellInfo.InterestCell && newCellInfo is CellInfo.InterestCell ->
                        oldCellInfo.interest.id == newCellInfo.interest.id
                    else -> true
                }

                return isTheSame
            }
        }
    }
}
