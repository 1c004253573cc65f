/*
 * Feeds a RecyclerView grid of onboarding rows, each either a section header or a publication
 * cell, with views built and bound by view type. Rows come in through the list adapter base and
 * are diffed by id for identity and by equality for content. A supplied cell binder fills the
 * publication cells. updateNewspaper lets callers refresh one publication's state in place when
 * its holder is attached, or ask for a rebind when it is not.
 */
package com.evsanor.pressreader.android.oem.onboarding.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.oem.onboarding.model.OemOnboardingItemView
import com.evsanor.pressreader.android.oem.onboarding.view.PublicationsHeaderView
import com.evsanor.pressreader.android.onboarding.PublicationCell
import com.evsanor.pressreader.android.onboarding.PublicationCellBinder
import com.evsanor.pressreader.android.view.PRListAdapter

/**
 * The same cellBinder serves every publication cell, both for full binds and for the lighter
 * updateState refresh.
 */
class OemOnboardingAdapter(private val cellBinder: PublicationCellBinder) :
    PRListAdapter<OemOnboardingItemView<*>, OemOnboardingAdapter.ItemViewHolder>(DiffCallback) {

    companion object {
        @JvmStatic
        val DiffCallback: DiffUtil.ItemCallback<OemOnboardingItemView<*>> = object : DiffUtil.ItemCallback<OemOnboardingItemView<*>>() {

            // Rows whose ids match count as the same item, so DiffUtil updates or moves them
            // instead of removing and inserting.
            override fun areItemsTheSame(
                oldCellInfo: OemOnboardingItemView<*>,
                newCellInfo: OemOnboardingItemView<*>
            ): Boolean {
                return oldCellInfo.equalsByIds(newCellInfo)
            }

            // Only reached for rows already matched by id; any inequality here makes DiffUtil
            // rebind the row.
            override fun areContentsTheSame(
                oldCellInfo: OemOnboardingItemView<*>,
                newCellInfo: OemOnboardingItemView<*>
            ): Boolean {
                return oldCellInfo == newCellInfo
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item: OemOnboardingItemView<*> = getItem(position)

        // Each branch casts itemView, so an item's type must lead onCreateViewHolder to the
        // matching view: type 2 builds the header view, every other type a PublicationCell. Items
        // that are neither Header nor Publication are left unbound.
        if (item is OemOnboardingItemView.Header) {
            val header = holder.itemView as PublicationsHeaderView
            header.bind(item.text, item.description, item.headerType)
        } else if (item is OemOnboardingItemView.Publication) {
            val cell = holder.itemView as PublicationCell
            // The cell shows item.firstItem(), the same value positionByNewspaper matches against.
            cellBinder.bind(cell, item.firstItem())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // View type 2 yields a header, and any other value falls through to a publication cell.
        val view = if (viewType == 2) {
            PublicationsHeaderView(parent.context, null).apply {
                val padding =
                    resources.getDimensionPixelOffset(R.dimen.oem_onboarding_grid_horizontal_padding)
                // The text is indented by the same padding that the negative margins below take
                // back, so it keeps its inset while the view reaches the edges.
                setTextHorizontalMargin(padding)
                // Negative margins let the header span the grid's horizontal padding
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
                ).apply {
                    rightMargin = -padding
                    leftMargin = -padding
                }
            }
        } else {
            createPublicationCell(parent)
        }

        return ItemViewHolder(view)
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        // Only publication cells are cleared; header views keep their content until they are bound
        // again.
        super.onViewRecycled(holder)
        (holder.itemView as? PublicationCell)?.clear()
    }

    private fun createPublicationCell(parent: ViewGroup): PublicationCell {
        val resources = parent.context.resources
        return PublicationCell(parent.context).apply {
            val paddingHorizontal =
                resources.getDimensionPixelOffset(R.dimen.oem_onboarding_grid_cell_horizontal_padding)
            val paddingVertical =
                resources.getDimensionPixelOffset(R.dimen.oem_onboarding_grid_cell_vertical_padding)
            setPadding(
                paddingHorizontal,
                paddingVertical,
                paddingHorizontal,
                paddingVertical
            )
            // Turning off clipToPadding lets child content draw into the padding area instead of
            // being cut off.
            clipToPadding = false
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Linear scan that returns the first Publication whose firstItem() equals newspaper, skipping
     * headers, so its cost grows with itemCount.
     */
    private fun positionByNewspaper(newspaper: Newspaper): Int {
        for (i in 0 until itemCount) {
            val item = getItem(i)

            if (item is OemOnboardingItemView.Publication && item.firstItem() == newspaper) {
                return i
            }
        }

        return RecyclerView.NO_POSITION
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    /**
     * The range check runs first, so a position such as -1 or itemCount returns false without
     * calling getItem.
     */
    fun isBigHeader(position: Int): Boolean {
        return position in (0 until itemCount) &&
                getItem(position) is OemOnboardingItemView.Header
                && (getItem(position) as OemOnboardingItemView.Header).headerType == OemOnboardingItemView.HeaderType.Big
    }

    /**
     * positionToViewHolder should return the holder attached at a position, or null when none is
     * bound.
     */
    fun updateNewspaper(newspaper: Newspaper, positionToViewHolder: (Int) -> RecyclerView.ViewHolder?) {
        val position = positionByNewspaper(newspaper)

        if (position != RecyclerView.NO_POSITION) {
            val viewHolder = positionToViewHolder.invoke(position)

            // A live holder only gets its state refreshed, without a full rebind or image reload;
            // a newspaper with no matching row leaves the list untouched.
            if (viewHolder != null) {
                (viewHolder.itemView as? PublicationCell)?.also {
                    cellBinder.updateState(it, newspaper)
                }
            } else {
                // With no holder on screen, the row is marked changed and gets fully bound by
                // onBindViewHolder when it next appears.
                notifyItemChanged(position)
            }
        }
    }

    class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
