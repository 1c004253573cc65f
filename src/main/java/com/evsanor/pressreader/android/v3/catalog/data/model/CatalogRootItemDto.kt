/*
 * Carries one catalog root item, with the same fields as a category plus an optional category
 * list, and converts the item and its categories to domain entities for CatalogRootDto.toEntity.
 */
package com.evsanor.pressreader.android.v3.catalog.data.model

import com.google.gson.annotations.SerializedName
import com.evsanor.pressreader.android.v3.catalog.domain.model.CatalogRootItemEntity

data class CatalogRootItemDto(
    @SerializedName("categories")
    val categories: List<CatalogRootItemCategoryDto>?,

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
     * A missing categories list stays null rather than becoming empty; a present list is converted
     * element by element with CatalogRootItemCategoryDto.toEntity.
     */
    fun toEntity() = CatalogRootItemEntity(categories?.map { it.toEntity() }, id, name, displayName, slug, iso, publicationsCount, titlePublicationCid, isCountry, displayNameLang)
}
