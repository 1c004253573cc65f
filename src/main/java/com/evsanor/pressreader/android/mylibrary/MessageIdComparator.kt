/*
 * Sorts library items newest first by sent time, then message id, then message date or id, then
 * issue date, with each step descending.
 */
package com.evsanor.pressreader.android.mylibrary

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import java.util.Comparator
import java.util.Date

class MessageIdComparator : Comparator<MyLibraryItem> {
    override fun compare(item1: MyLibraryItem, item2: MyLibraryItem): Int {
        val message1 = item1.sentTime
        val message2 = item2.sentTime
        var l = message2.compareTo(message1)
        // When both sent times are zero, the message id step is skipped and the date-based key
        // decides.
        if (l == 0 && (message1 != 0L || message2 != 0L)) {
            l = item2.messageId.compareTo(item1.messageId)
        }
        if (l == 0) {
            val issue1 = item1.issueDate
            val issue2 = item2.issueDate
            val s1 = sortKey(item1)
            val s2 = sortKey(item2)

            l = s2.compareTo(s1)

            if (l == 0 && issue1 != null && issue2 != null) {
                return issue2.compareTo(issue1)
            }
        }
        return l
    }

    private fun sortKey(item: MyLibraryItem): Long {
        // Items without a positive message date fall back to their message id.
        return if (item.messageDate > 0) item.messageDate else item.messageId
    }
}
