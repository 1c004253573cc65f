/*
 * Describes a renewal message by a resource id, a required fallback text and optional named
 * arguments, stored in JSON under keys that differ from the property names.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookRenewLicenseMessage(
    @Json(name = "resourceID") val id: String?,
    @Json(name = "resourceDefaultValue") val defaultValue: String,
    @Json(name = "resourceArg") val args: Map<String, String>?
)
