/*
 * Gson-mapped recommended entry: a type tag and id plus the publication data it wraps.
 */
package com.lanvinix.pressreader.android.data.api.model.publication

import com.google.gson.annotations.SerializedName

data class RecommendedItemDto(
    @SerializedName("type")
    val type: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("data")
    val data: PublicationItemDto
)
