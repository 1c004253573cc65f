/*
 * Holds a book cover's image id and content type, both null unless given.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BookCover(
    val imageId: String? = null,
    val contentType: String? = null
) : Serializable
