/*
 * Wraps active book licenses under the JSON key "items".
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName

data class BooksLicenses(
    @SerializedName("items")
    val items: List<BookActiveLicense>
)
