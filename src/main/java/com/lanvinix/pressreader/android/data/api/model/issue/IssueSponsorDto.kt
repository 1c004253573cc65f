/*
 * Maps an issue's sponsor block from JSON into the domain IssueSponsor.
 */
package com.lanvinix.pressreader.android.data.api.model.issue

import com.google.gson.annotations.SerializedName
import issue.IssueSponsor

data class IssueSponsorDto(
    @SerializedName("Name") val name: String?,
    @SerializedName("LogoUrl") val logoUrl: String?,
    @SerializedName("BroughtBy") val broughtBy: String?,
) {
    /**
     * Passes all three nullable fields through by position, so nulls reach IssueSponsor unchanged.
     */
    fun toDomain(): IssueSponsor = IssueSponsor(
        name,
        logoUrl,
        broughtBy,
    )
}
