/*
 * Gson-mapped record of one active book license, linking a book id to its product, sponsor and
 * order; start and expiry dates are kept as raw strings.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.evsanor.pressreader.android.core.catalog.books.model.BookProduct
import com.evsanor.pressreader.android.core.catalog.books.model.BookSponsor
import com.google.gson.annotations.SerializedName

/**
 * Fields are non-null in Kotlin, but Gson can still leave one null when the JSON omits it.
 */
data class BookActiveLicense(
    @SerializedName("bookId") val bookId: String,
    @SerializedName("product") val product: BookProduct,
    @SerializedName("startDate") val startDate: String,
    @SerializedName("expiryDate") val expiryDate: String,
    @SerializedName("sponsor") val sponsor: BookSponsor,
    @SerializedName("orderId") val orderId: String
)
