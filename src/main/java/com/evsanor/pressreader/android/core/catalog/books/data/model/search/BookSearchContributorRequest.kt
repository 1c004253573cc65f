package com.evsanor.pressreader.android.core.catalog.books.data.model.search

import com.google.gson.annotations.SerializedName

/**
 * A contributor criterion of a book search: the contributor's id and role.
 */
data class BookSearchContributorRequest(
    @SerializedName("id")
    val id: Int,
    @SerializedName("role")
    val role: String,
)
