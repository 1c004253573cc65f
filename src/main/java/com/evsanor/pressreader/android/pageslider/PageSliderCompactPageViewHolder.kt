/*
 * Page holder that shows a section label only at the first page of a run of pages sharing a
 * section, and hides the label entirely when it would just repeat the page number.
 */
package com.evsanor.pressreader.android.pageslider

import android.view.View
import android.widget.TextView
import com.evsanor.pressreader.android.core.layout.Page

class PageSliderCompactPageViewHolder(itemView: View) : PageSliderPageViewHolder(itemView) {

    override fun setPageGroupName(page: Page?, textView: TextView) {
        // A null page, or a page whose section equals its number as text, gets GONE and takes no
        // space.
        if (page != null && page.number.toString() != page.section) {
            setSectionName(page, textView)
            // Right-to-left layouts compare with nextPage, others with prevPage. For example, in
            // left-to-right layout, pages 3 and 4 are both in "Sports": page 4 sees page 3, so it
            // stays INVISIBLE. Page 3 follows a "News" page, so it is VISIBLE.
            val neighbour = if (page.layout.isRightToLeft) page.nextPage else page.prevPage
            textView.visibility = if (neighbour == null || neighbour.section != page.section) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        } else {
            textView.visibility = View.GONE
        }
    }

}
