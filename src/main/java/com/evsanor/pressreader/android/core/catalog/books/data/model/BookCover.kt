/*
 * Gson-mapped, Serializable reference to a book cover image by id and content type.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookCover(
    @SerializedName("imageId") val imageId: String?= null,
    @SerializedName("contentType") val contentType: String?= null
) : Serializable
