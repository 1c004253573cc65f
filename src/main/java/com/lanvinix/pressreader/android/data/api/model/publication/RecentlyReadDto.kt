/*
 * Gson-mapped recently read record, read from short JSON keys, that converts into a
 * RecentlyReadEntity2.
 */
package com.lanvinix.pressreader.android.data.api.model.publication

import catalog.model.RecentlyReadEntity2
import com.google.gson.annotations.SerializedName
import java.util.Date

data class RecentlyReadDto(
    @SerializedName("cid")
    val cid: String,
    @SerializedName("d")
    val date: Date?,
    @SerializedName("w")
    val width: Int?,
    @SerializedName("h")
    val height: Int?
) {

    /**
     * Arguments are passed by position, so they must stay in RecentlyReadEntity2's parameter
     * order.
     */
    fun toEntity(): RecentlyReadEntity2 {
        return RecentlyReadEntity2(cid, date, width, height)
    }

}
