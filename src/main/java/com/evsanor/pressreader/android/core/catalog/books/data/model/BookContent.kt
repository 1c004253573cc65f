/*
 * Gson-mapped, Serializable description of one book content item by id, type and size.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so any JSON key may be absent.
 */
data class BookContent(
    @SerializedName("contentId") val contentId: String?= null,
    @SerializedName("contentType") val contentType: String?= null,
    @SerializedName("size") val size: Long?= null
) : Serializable
