/*
 * Pairs a book with its license, which may be null, for Moshi JSON mapping.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.evsanor.pressreader.android.core.catalog.books.drm.model.License
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookWithLicense(
    val book: Book,
    val license: License?
)
