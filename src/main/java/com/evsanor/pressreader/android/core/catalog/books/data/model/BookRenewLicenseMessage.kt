/*
 * Gson reads a localizable message from JSON: a resource key, fallback text and optional named
 * arguments, each renamed from its wire key.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName

data class BookRenewLicenseMessage(
    @SerializedName("resourceID") val id: String?,
    @SerializedName("resourceDefaultValue") val defaultValue: String,
    @SerializedName("resourceArg") val args: Map<String, String>?,
)
