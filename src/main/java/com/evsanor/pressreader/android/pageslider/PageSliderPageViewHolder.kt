/*
 * bind always fills the left page view. It fills the right one only when the entry has a facing
 * page, and each side gets its own tap handler and section label. Without a facing page, the right
 * view and its section label are hidden. Section labels go through setPageGroupName, which a
 * subclass may override.
 */
package com.evsanor.pressreader.android.pageslider

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.newspaperview.R

/**
 * A slider entry (page_slider_pages): a page, or a spread's two pages, with their section names.
 * A tap on a page selects it.
 */
open class PageSliderPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val left: PageSliderPageView = itemView.findViewById(R.id.page_slider_page_view)
    private val right: PageSliderPageView = itemView.findViewById(R.id.page_view_right)
    private val section: TextView = itemView.findViewById(R.id.txt_section)
    private val sectionRight: TextView = itemView.findViewById(R.id.txt_section_right)

    internal fun bind(pages: PageSliderPages, controller: PageSliderController, current: Page?, onClick: (Page) -> Unit) {
        // A side is marked current when its page equals the current page passed in, which may be
        // null, and then neither side is marked.
        left.show(pages.page, controller, pages.page == current)
        left.setOnClickListener { onClick(pages.page) }
        setPageGroupName(pages.page, section)
        val next = pages.pageNext
        // A single page entry hides the right view, so a reused holder does not keep a spread's
        // second page.
        right.visibility = if (next != null) View.VISIBLE else View.GONE
        if (next != null) {
            right.show(next, controller, next == current)
            right.setOnClickListener { onClick(next) }
            setPageGroupName(next, sectionRight)
        } else {
            sectionRight.visibility = View.GONE
        }
    }

    open fun setPageGroupName(page: Page?, textView: TextView) {
        // A page with a null or empty section hides the label rather than showing it blank.
        if (page != null && !page.section.isNullOrEmpty()) {
            setSectionName(page, textView)
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    fun setSectionName(page: Page, textView: TextView) {
        textView.text = page.section
    }
}
