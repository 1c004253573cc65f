/*
 * Groups one category with its books and a nullable continuation token; as a plain class it
 * compares by reference, not by fields.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName

class BooksByCategory(
    @SerializedName("booksCategory") val booksCategory: BookCategory,
    @SerializedName("books") val books: List<Book>,
    @SerializedName("continuationToken") val continuationToken: String?
)
