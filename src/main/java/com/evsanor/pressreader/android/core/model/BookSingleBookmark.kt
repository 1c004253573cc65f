/*
 * One Gson-mapped bookmark with a creation Date and start and end BookSingleLocation values. No
 * parameter has a default, so Kotlin callers must supply all six.
 */
package com.evsanor.pressreader.android.core.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class BookSingleBookmark(
        @SerializedName("title") val title: String,
        @SerializedName("text") val text: String,
        @SerializedName("pageLabel") val pageLabel: String,
        @SerializedName("createdAt") val createdAt: Date,
        @SerializedName("startLocation") val startLocation: BookSingleLocation,
        @SerializedName("endLocation") val endLocation: BookSingleLocation
)
