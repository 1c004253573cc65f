/*
 * Gson-mapped recommendations reply holding the list of recommended entries.
 */
package com.lanvinix.pressreader.android.data.api.model.publication

import com.google.gson.annotations.SerializedName

data class RecommendedResponseDto(
    @SerializedName("items")
    val items: List<RecommendedItemDto>
)
