/*
 * One search hit: its id, resource href, two positions and the matched text.
 */
package com.evsanor.pressreader.android.publications.books.model

data class BookSearchEntity(
    val id: String,
    val href: String,
    val bookLinkStartPosition: Int,
    val text: String,
    val searchQueryRelativePosition: Int
)
