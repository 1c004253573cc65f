/*
 * Holds one purchasable book offer: price and discount as numbers alongside their formatted
 * strings, a total, a renewal flag and a required sponsor; only currency may be null.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookPurchaseProduct(
    val type: String,
    val title: String,
    val token: String,
    val currency: String?,
    val price: Float,
    val formattedPrice: String,
    val discount: Float,
    val formattedDiscount: String,
    val total: String,
    val formattedTotal: String,
    val productId: String,
    val autoRenewEnabled: Boolean,
    val sponsor: BookSponsor
)
