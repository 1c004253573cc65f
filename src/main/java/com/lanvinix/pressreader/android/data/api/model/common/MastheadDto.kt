/*
 * Holds the masthead image ids and size as read by Gson; each field is nullable, so absent JSON
 * keys arrive as null.
 */
package com.lanvinix.pressreader.android.data.api.model.common

import com.google.gson.annotations.SerializedName

data class MastheadDto(
    @SerializedName("ColorImageId") val colorImageId: String?,
    @SerializedName("WhiteImageId") val whiteImageId: String?,
    @SerializedName("Width") val width: Int?,
    @SerializedName("Height") val height: Int?
)
