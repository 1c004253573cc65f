/*
 * Describes a publisher by its required integer id; name and description default to null.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BookPublisher(
    val id: Int,
    val name: String? = null,
    val description: String? = null,
) : Serializable
