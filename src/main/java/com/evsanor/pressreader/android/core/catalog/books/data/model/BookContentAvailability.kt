/*
 * Closed set of results describing a book's content availability, so a when over it must handle
 * all four cases.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.evsanor.pressreader.android.core.catalog.books.model.BookAccessStatus
import com.evsanor.pressreader.android.core.catalog.books.model.BookPurchaseProduct

sealed class BookContentAvailability {
    /**
     * Holds the access status behind the access.
     */
    class Available(val bookAccessStatus: BookAccessStatus) : BookContentAvailability()
    /**
     * Holds the product offered for free.
     */
    class Free(val bookPurchaseProduct: BookPurchaseProduct) : BookContentAvailability()
    object Paid : BookContentAvailability()
    object NoProducts : BookContentAvailability()
}
