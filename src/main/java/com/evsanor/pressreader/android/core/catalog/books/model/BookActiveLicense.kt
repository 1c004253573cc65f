/*
 * Describes an active book license from JSON. All six fields are required and non-null.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookActiveLicense(
    val bookId: String,
    val product: BookProduct,
    val startDate: String,
    val expiryDate: String,
    val sponsor: BookSponsor,
    val orderId: String
)
