/*
 * Holds a book's list of highlights, empty when none are given.
 */
package com.evsanor.pressreader.android.publications.books.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookHighlights(
    val highlights: List<BookSingleHighlight> = emptyList()
)
