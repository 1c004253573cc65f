/*
 * Gson model of one library entry: a book id, a sample flag and an unparsed timestamp string.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName

data class MyLibraryBookSingleItem(
    @SerializedName("isSample")
    val isSample: Boolean,
    @SerializedName("bookId")
    val bookId: Int,
    @SerializedName("timestamp")
    val timestamp: String
)
