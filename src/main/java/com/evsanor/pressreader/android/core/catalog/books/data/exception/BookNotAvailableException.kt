package com.evsanor.pressreader.android.core.catalog.books.data.exception

/**
 * A book that cannot be read: no licence and no product to buy it.
 */
class BookNotAvailableException : Exception()
