/*
 * Classifies a book's purchase products as free, paid or having no products, and emits the outcome
 * as a Single.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.catalog.books.data.model.BookContentAvailability
import com.evsanor.pressreader.android.core.catalog.books.model.BookPurchaseProduct
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Maps book purchase product availability to a [BookContentAvailability].
 */
internal object ContentAvailabilityMapper : (List<BookPurchaseProduct>) -> SingleSource<BookContentAvailability> {
    override fun invoke(products: List<BookPurchaseProduct>): Single<BookContentAvailability> {
        // The first product priced exactly 0f wins. For example, [2.99, 0.0] gives Free with the
        // second product, [2.99] gives Paid, and an empty list gives NoProducts.
        return Single.just(
            products
                .firstOrNull { it.price == 0f }
                ?.let { BookContentAvailability.Free(it) }
                ?: if (products.isNotEmpty()) {
                    BookContentAvailability.Paid
                } else {
                    BookContentAvailability.NoProducts
                }
        )
    }
}
