/*
 * Builds a RadioItem from one parsed issue node. It first reads issue-level limits from the issue
 * child and stores a page image URL template. It then fills a page map keyed by page number and
 * groups article nodes into sections. The newspaper looked up by cid and the issue date are passed
 * to every RadioArticle, so each article carries the issue title, cid and mastheads.
 */
package com.evsanor.pressreader.android.radio.mapper

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.radio.model.RadioArticle
import com.evsanor.pressreader.android.radio.model.RadioItem
import com.evsanor.pressreader.android.radio.model.RadioPage
import com.evsanor.pressreader.android.radio.model.RadioSection
import com.evsanor.pressreader.android.utils.xml.XmlNode
import java.util.Date

class XmlNodeToRadioItemMapper(private val newspaperProvider: NewspaperDbAdapter) {
    fun map(item: XmlNode, cid: String, issueDate: Date, service: Service?): RadioItem {
        val newspaper: Newspaper? = newspaperProvider.getNewspaper(cid)

        val result: RadioItem = RadioItem.create()
        val nIssue = item.getChild("issue")
        result.service = service
        // A missing or non-numeric value makes toInt throw, which aborts the whole mapping.
        result.mFreePlayDuration = nIssue.getAttribute("free-play-duration").toInt()
        result.mFreeArticles = nIssue.getAttribute("free-articles").toInt()
        // Only the exact string "1" disables voting; any other value leaves voting enabled.
        result.mVoteDisabled = nIssue.getAttribute("vote-disabled") == "1"

        // The leading & means the page-image-url value must already carry a query string; the two
        // %s slots are filled later, height first and then page.
        result.mBasePageImageUrl = item.getChild("page-image-url").value + "&height=%s&page=%s"

        val nPages = item.getChild("pages")

        for (p in nPages.children) {
            // Pages are keyed by the integer page number, so a repeated page-number replaces the
            // earlier page, while RadioPage still receives the raw string.
            result.mPages.put(
                p.getAttribute("page-number").toInt(),
                RadioPage(
                    p.getAttribute("page-number"),
                    p.getAttribute("page-name"),
                    p.getAttribute("page-width").toInt(),
                    p.getAttribute("page-height").toInt()
                )
            )
        }

        val nSections = item.getChild("sections")

        for (s in nSections.children) {
            val articles = s.getChild("articles")
            val radioArticles = ArrayList<RadioArticle>(10)

            for (a in articles.children) {
                radioArticles.add(RadioArticle(a, newspaper, issueDate))
            }

            val section = RadioSection(s.getAttribute("name"), radioArticles)
            // Sections with no article children are dropped, so mSections holds only non-empty
            // sections, in document order.
            if (radioArticles.isNotEmpty()) {
                result.mSections.add(section)
            }
        }

        return result
    }
}
