/*
 * Registers SAX listeners on a pages element. While the license XML is parsed, each Page child
 * becomes a Page object, and the collected pages are saved through PageDbAdapter when the pages
 * element closes.
 */
package com.evsanor.pressreader.android.core.layout.pages

import android.sax.Element
import com.evsanor.pressreader.android.core.layout.IssueLayout
import com.evsanor.pressreader.android.core.layout.LayoutRect
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.core.layout.pages.trx.PageDbAdapter

class LoaderFromLicenseXml(issueLayout: IssueLayout?, uri: String?, pages: Element) {

    /**
     * Stays null until the first Page element arrives, so with no pages count is 0, pages is null
     * and nothing is inserted.
     */
    private var pageList: MutableList<Page>? = null
    val count: Int
        get() = pageList?.size ?: 0

    val pages: List<Page>?
        get() = pageList

    init {
        pages.setEndElementListener {
            pageList?.let { PageDbAdapter.insert(it) }
        }

        pages.getChild(uri, "Page").setStartElementListener { attrs ->
            if (pageList == null) {
                pageList = ArrayList()
            }

            pageList?.add(Page().also {
                it.mIssueLayout = issueLayout
                it.mNumber = attrs.getValue("PageNumber").toInt()
                it.mName = attrs.getValue("PageName")
                it.mSection = attrs.getValue("Section")
                it.mRect = LayoutRect.create("0 0 ${attrs.getValue("W")} ${attrs.getValue("H")}")
                it.mZoomScales = attrs.getValue("ZoomScales").split(",").map { it.toInt() }.toIntArray()
            })
        }
    }
}
