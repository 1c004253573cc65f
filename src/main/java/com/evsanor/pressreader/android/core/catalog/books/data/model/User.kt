/*
 * Gson model pairing a required user id with an optional context string.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName

/**
 * The context field maps to a full namespaced JSON key rather than a short name.
 */
data class User(
    @SerializedName("id") val id: String,
    @SerializedName("https://www.pressreader.com/lcp/user/context") val context: String?,
)
