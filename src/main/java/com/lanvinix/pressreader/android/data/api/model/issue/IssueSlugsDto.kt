/*
 * Holds the country and newspaper slug strings for an issue and copies them unchanged into the
 * domain slugs entity.
 */
package com.lanvinix.pressreader.android.data.api.model.issue

import com.google.gson.annotations.SerializedName
import issue.IssueSlugsEntity

data class IssueSlugsDto(
    @SerializedName("Country") val country: String,
    @SerializedName("Newspaper") val newspaper: String
) {
    fun toDomainSlugs(): IssueSlugsEntity =
        IssueSlugsEntity(
            country = country,
            newspaper = newspaper
        )
}
