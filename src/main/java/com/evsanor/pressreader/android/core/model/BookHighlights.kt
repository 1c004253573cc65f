/*
 * Gson-mapped highlights for one book, with the same 0, empty-list and null defaults as
 * BookBookmarks. It is a plain class, so it has no structural equals.
 */
package com.evsanor.pressreader.android.core.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class BookHighlights(
        @SerializedName("bookId") val bookId: Int = 0,
        @SerializedName("highlights") val highlights: List<BookSingleHighlight> = emptyList(),
        @SerializedName("timestamp") val timestamp: Date? = null
)
