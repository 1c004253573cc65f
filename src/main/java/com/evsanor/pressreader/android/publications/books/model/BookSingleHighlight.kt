/*
 * Holds one highlight: its id, text, start and end Locators, color, and createdAt as a Long, all
 * of them required.
 */
package com.evsanor.pressreader.android.publications.books.model

import com.squareup.moshi.JsonClass

import io.flowpub.androidsdk.publication.Locator

@JsonClass(generateAdapter = true)
data class BookSingleHighlight(
    val id: String,
    val text: String,
    val start: Locator,
    val end: Locator,
    val color: HighlightColor,
    val createdAt: Long
)
