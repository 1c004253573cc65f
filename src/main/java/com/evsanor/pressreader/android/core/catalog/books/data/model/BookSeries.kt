/*
 * Serializable Gson model for a book's series, in which only id is required and number is held as
 * text rather than a numeric value.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BookSeries(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("number") val number: String? = null
) : Serializable
