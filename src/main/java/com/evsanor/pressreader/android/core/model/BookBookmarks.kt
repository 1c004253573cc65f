/*
 * Gson-mapped bookmarks for one book. Every parameter has a default, so JSON fields that are left
 * out become 0, an empty list or a null timestamp.
 */
package com.evsanor.pressreader.android.core.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class BookBookmarks(
        @SerializedName("bookId") val bookId: Int = 0,
        @SerializedName("bookmarks") val bookmarks: List<BookSingleBookmark> = emptyList(),
        @SerializedName("timestamp") val timestamp: Date? = null
)
