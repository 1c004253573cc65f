package com.evsanor.pressreader.android.core.catalog.books.data.exception

/**
 * The books download limit was reached (the purchase service answered 429).
 */
class BookDownloadingLimitException : Exception()
