/*
 * Presents a MyLibraryBookItem as an Issue, taking the cid from the book item and returning the
 * epoch as the date and empty date strings.
 */
package com.evsanor.pressreader.android.core.mylibrary.book

import com.evsanor.pressreader.android.core.layout.Issue
import java.util.Date
import java.util.Locale

class BookIssue(val book: MyLibraryBookItem) : Issue() {
    override fun getDate(): Date = Date(0)

    override fun getCid(): String = book.cid

    override fun getDateString(format: String?, locale: Locale?): String {
        return ""
    }

    override fun getDateString(): String = ""
}
