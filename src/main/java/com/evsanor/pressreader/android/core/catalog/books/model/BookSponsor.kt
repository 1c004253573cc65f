/*
 * A sponsor with a non-null id and name, mapped to JSON by Moshi.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSponsor(
    val id: String,
    val name: String
)
