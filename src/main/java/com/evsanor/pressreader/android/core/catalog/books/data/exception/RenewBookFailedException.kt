package com.evsanor.pressreader.android.core.catalog.books.data.exception

/**
 * The licence of a book in the library could not be renewed.
 */
class RenewBookFailedException : Exception()
