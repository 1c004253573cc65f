/*
 * Holds a local and a remote reading position along with a device name and a raw timestamp string,
 * and turns that timestamp into display date and time strings on each read.
 */
package com.evsanor.pressreader.android.publications.books.model

import com.evsanor.pressreader.android.utils.datetime.formatDate
import com.evsanor.pressreader.android.utils.datetime.formatTime
import com.evsanor.pressreader.android.utils.datetime.toDate

import io.flowpub.androidsdk.publication.Locator

data class BookReadingLocation(
    val local: Locator? = null,
    val remote: Locator? = null,
    val deviceName: String = "",
    val timestamp: String = ""
) {

    @Suppress("SpellCheckingInspection")
    private companion object {
        /**
         * Pattern with milliseconds and a zone offset; a timestamp in any other shape parses to
         * null.
         */
        const val TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    }

    val date: String
        get() {
            if (timestamp.isEmpty()) {
                return ""
            }

            // An empty timestamp, or one that toDate returns null for, gives an empty string; the
            // time getter below follows the same rule.
            return timestamp.toDate(TIMESTAMP_FORMAT)?.formatDate() ?: ""
        }

    val time: String
        get() {
            if (timestamp.isEmpty()) {
                return ""
            }

            return timestamp.toDate(TIMESTAMP_FORMAT)?.formatTime() ?: ""
        }
}
