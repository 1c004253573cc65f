/*
 * Pairs a book with its license, which may be null.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

data class BookWithLicense(
    val book: Book,
    val license: License?
)
