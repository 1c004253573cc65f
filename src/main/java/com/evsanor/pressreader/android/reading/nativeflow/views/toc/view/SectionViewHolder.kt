/*
 * Turns one table-of-contents section into a list row. A section with no name shows a formatted
 * page label and no range. A named section shows its name and its page span. Tapping the row hands
 * the section to the adapter's listener.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.toc.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.layout.Section

class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView? = itemView.findViewById(R.id.title)
    val pages: TextView? = itemView.findViewById(R.id.pages)

    fun bind(section: Section, listener: TocPopupAdapter.Listener) {
        // An unnamed section fills the toc_page_number format with the start page's name. The
        // pages text is blanked so a reused row does not keep the range from its last section.
        if (section.startPage.section.isNullOrEmpty()) {
            title?.context?.getString(R.string.toc_page_number)?.let { title.text = String.format(it, section.startPage.name) }
            pages?.text = ""
        } else {
            title?.text = section.startPage.section
            // Start 3 and end 3 shows "3"; start 3 and end 7 shows "3 - 7".
            pages?.text = if (section.startPage.number == section.endPage.number) {
                section.startPage.number.toString()
            } else {
                section.startPage.number.toString() + " - " + section.endPage.number
            }
        }
        itemView.setOnClickListener { listener.onClick(section) }
        // Both views take the section's flag every time, so a recycled row also drops an earlier
        // highlight.
        title?.isSelected = section.isSelected
        pages?.isSelected = section.isSelected
    }

    companion object {
        fun create(parent: ViewGroup?): SectionViewHolder {
            // attachToRoot is false because the RecyclerView adds the row itself; parent only
            // supplies layout params.
            val tiv = LayoutInflater.from(parent?.context).inflate(R.layout.toc_item, parent, false)
            return SectionViewHolder(tiv)
        }
    }
}
