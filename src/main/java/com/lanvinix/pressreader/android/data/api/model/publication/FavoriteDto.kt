/*
 * Reads a favorite publication entry from JSON and reduces it to a FavoriteItem.
 */
package com.lanvinix.pressreader.android.data.api.model.publication

import com.google.gson.annotations.SerializedName
import gc.FavoriteItem

data class FavoriteDto(
    @SerializedName("CID") val cid: String,
    @SerializedName("Title") val title: String,
    @SerializedName("Slug") val slug: String,
) {
    /**
     * Only the CID reaches the domain; title and slug are dropped.
     */
    fun toDomain(): FavoriteItem = FavoriteItem(cid)
}
