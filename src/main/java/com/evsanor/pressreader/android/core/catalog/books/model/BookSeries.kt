/*
 * A serializable book series with a required numeric id; title, subtitle and number default to
 * null when omitted.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BookSeries(
    val id: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val number: String? = null
) : Serializable
