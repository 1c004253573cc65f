/*
 * Holds a book's access state from JSON. Every field is optional, and available is false when it
 * is missing.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookAccessStatus(
    var available: Boolean? = false,
    val startDate: String? = null,
    val expiryDate: String? = null,
    val product: BookProduct? = null,
    val sponsor: BookSponsor? = null
)
