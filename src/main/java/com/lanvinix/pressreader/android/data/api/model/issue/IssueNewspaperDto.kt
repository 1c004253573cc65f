/*
 * Describes the newspaper an issue belongs to, with its culture, language, name, background colour
 * and masthead images.
 */
package com.lanvinix.pressreader.android.data.api.model.issue

import com.google.gson.annotations.SerializedName
import com.lanvinix.pressreader.android.data.api.model.common.MastheadDto

data class IssueNewspaperDto(
    @SerializedName("Culture") val culture: String,
    @SerializedName("EnableSmart") val enableSmart: Boolean,
    @SerializedName("ImageBackgroundColor") val imageBackgroundColor: String?,
    @SerializedName("ISOLanguage") val isoLanguage: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Mastheads") val mastheads: MastheadDto
)
