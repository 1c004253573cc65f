package com.evsanor.pressreader.android.core.catalog.books.data.exception

/**
 * A book that can only be opened online (its licence cannot be checked offline).
 */
class BookCanNotBeOpenedOfflineException : Exception()
