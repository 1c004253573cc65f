/*
 * Holds a latest issue's first-page width and height from JSON; either may be null.
 */
package com.lanvinix.pressreader.android.data.api.model.publication

import com.google.gson.annotations.SerializedName

data class LatestIssueFirstPageDto(
    @SerializedName("width") val width: Int?,
    @SerializedName("height") val height: Int?,
)
