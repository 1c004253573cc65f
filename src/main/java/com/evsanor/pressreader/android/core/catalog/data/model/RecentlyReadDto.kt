/*
 * Gson model of one recently read item: its cid plus an optional date, width and height, read from
 * short JSON keys.
 */
package com.evsanor.pressreader.android.core.catalog.data.model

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
)
