/*
 * Reads the page rows stored for an issue's library item into Page objects, one per cursor row,
 * filling the same fields as the license XML loader. A missing issue layout yields an empty list.
 */
package com.evsanor.pressreader.android.core.layout.pages

import com.evsanor.pressreader.android.core.layout.IssueLayout
import com.evsanor.pressreader.android.core.layout.LayoutRect
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.core.layout.pages.trx.PageDbAdapter

class LoaderFromDatabase(private val issueLayout: IssueLayout?) {
    /**
     * Each read runs a fresh query and builds a new list, so callers should keep the result rather
     * than read the property repeatedly.
     */
    val pages: List<Page>
        get() {
            val pageList: MutableList<Page> = ArrayList()
            issueLayout ?: return pageList

            PageDbAdapter.getPages(issueLayout.myLibraryItem)?.use { c ->
                val pageNumberIdx = c.getColumnIndex("page_number")
                val pageNameIdx = c.getColumnIndex("page_name")
                val sectionNameIdx = c.getColumnIndex("section_name")
                val pageWidthIdx = c.getColumnIndex("width")
                val pageHeightIdx = c.getColumnIndex("height")
                val zoomScalesIdx = c.getColumnIndex("zoom_scales")

                while (c.moveToNext()) {
                    pageList.add(Page().also {
                        it.mIssueLayout = issueLayout
                        it.mNumber = c.getInt(pageNumberIdx)
                        it.mName = c.getString(pageNameIdx)
                        it.mSection = c.getString(sectionNameIdx)
                        // The rect is always anchored at the origin: width 800 and height 1200
                        // give "0 0 800 1200".
                        it.mRect = LayoutRect.create("0 0 ${c.getInt(pageWidthIdx)} ${c.getInt(pageHeightIdx)}")
                        // zoom_scales holds comma-separated integers, so "100,200" becomes [100,
                        // 200]; a non-numeric entry throws NumberFormatException.
                        it.mZoomScales = c.getString(zoomScalesIdx).split(",").map { it.toInt() }.toIntArray()
                    })
                }
            }

            return pageList
        }
}
