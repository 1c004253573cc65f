package com.evsanor.pressreader.android.core.catalog.books.data.exception

/**
 * A book that must be bought before it is opened.
 */
class PaidBookException : Exception()
