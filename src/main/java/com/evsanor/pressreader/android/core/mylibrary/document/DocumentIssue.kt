/*
 * Presents a MyLibraryDocumentItem as an Issue. Title, slug and cid come from the document. Date,
 * version, date strings, preview URLs and mastheads are fixed placeholders: the epoch, 0, empty
 * strings and no masthead.
 */
package com.evsanor.pressreader.android.core.mylibrary.document

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.layout.Issue
import java.util.Date
import java.util.Locale

class DocumentIssue(val document: MyLibraryDocumentItem) : Issue() {
    override fun getMyLibraryItem(): MyLibraryDocumentItem = document
    override fun getDateString(): String = ""

    override fun getDateString(format: String?, locale: Locale?): String {
        return ""
    }

    /**
     * Both overloads return an empty URL whatever page or width is given.
     */
    override fun getPagePreviewUrl(service: Service?, page: Int, pageWidth: Int): String = ""
    override fun getPagePreviewUrl(service: Service?, page: Int): String = ""

    override fun getSlug(): String = document.title

    override fun getColorMasthead(height: Int) = ""

    override fun getVersion(): Int = 0

    override fun getCid(): String = document.cid

    override fun getDate(): Date = Date(0)

    /**
     * For a document whose id is 42, this returns doc_id_42.
     */
    override fun getId(): String = "doc_id_${document.document.id}"

    override fun getTitle(): String = document.title

    override fun hasColorMasthead(): Boolean = false

    override fun hasWhiteMasthead(): Boolean = false

    override fun getWhiteMasthead(height: Int): String = ""
}
