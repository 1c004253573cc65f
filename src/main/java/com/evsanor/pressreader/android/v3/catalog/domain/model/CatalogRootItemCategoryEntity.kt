/*
 * One category nested in a root catalog item, with the root item's fields except the categories
 * list.
 */
package com.evsanor.pressreader.android.v3.catalog.domain.model

data class CatalogRootItemCategoryEntity(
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
