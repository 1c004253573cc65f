/*
 * Carries one category nested under a catalog root item, read from JSON by Gson through the
 * SerializedName keys, and converts itself to its domain entity.
 */
package com.evsanor.pressreader.android.v3.catalog.data.model

import com.google.gson.annotations.SerializedName
import com.evsanor.pressreader.android.v3.catalog.domain.model.CatalogRootItemCategoryEntity

data class CatalogRootItemCategoryDto (
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("displayName")
    val displayName: String,

    @SerializedName("slug")
    val slug: String,

    @SerializedName("iso")
    val iso: String?,

    @SerializedName("publicationsCount")
    val publicationsCount: Int,

    @SerializedName("titlePublicationCid")
    val titlePublicationCid: String?,

    @SerializedName("isCountry")
    val isCountry: Boolean,

    @SerializedName("displayNameLang")
    val displayNameLang: String
) {
    /**
     * Arguments are passed by position, so their order must match the entity constructor; nullable
     * iso and titlePublicationCid stay null.
     */
    fun toEntity() =
        CatalogRootItemCategoryEntity(id, name, displayName, slug, iso, publicationsCount, titlePublicationCid, isCountry, displayNameLang)
}
