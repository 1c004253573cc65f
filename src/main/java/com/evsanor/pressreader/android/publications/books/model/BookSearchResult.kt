/*
 * A search query with its hits and the publication size, all defaulting to empty.
 */
package com.evsanor.pressreader.android.publications.books.model

data class BookSearchResult(
    val query: String = "",
    val result: List<BookSearchEntity> = emptyList(),
    val publicationSize: Int = 0
)
