/*
 * One top-level catalog entry with an optional nested category list; only categories, iso and
 * titlePublicationCid may be null.
 */
package com.evsanor.pressreader.android.v3.catalog.domain.model

data class CatalogRootItemEntity(
    val categories: List<CatalogRootItemCategoryEntity>?,
    val id: Int,
    val name: String,
    val displayName: String,
    val slug: String,
    val iso: String?,
    val publicationsCount: Int,
    val titlePublicationCid: String?,
    val isCountry: Boolean,
    val displayNameLang: String
)
