/*
 * Ties a BookPosition to a book id and keeps the timestamp as a raw string rather than a Date.
 */
package com.evsanor.pressreader.android.core.model

import com.google.gson.annotations.SerializedName

data class BookReadingPosition(
    @SerializedName("bookId")
    val bookId: Int,
    @SerializedName("position")
    val position: BookPosition,
    @SerializedName("timestamp")
    val timestamp: String
)
