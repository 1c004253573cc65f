/*
 * Holds the top level of the catalog as a list of root items.
 */
package com.evsanor.pressreader.android.v3.catalog.domain.model

data class CatalogRootEntity(
    val items: List<CatalogRootItemEntity>
)
