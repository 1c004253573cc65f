package com.evsanor.pressreader.android.core.catalog.books.data.model

/**
 * Only Available and Free carry data. Paid and NoProducts are singletons.
 */
sealed class BookContentAvailability {
    class Available(val bookAccessStatus: BookAccessStatus) : BookContentAvailability()
    class Free(val bookPurchaseProduct: BookPurchaseProduct) : BookContentAvailability()
    object Paid : BookContentAvailability()
    object NoProducts : BookContentAvailability()
}
