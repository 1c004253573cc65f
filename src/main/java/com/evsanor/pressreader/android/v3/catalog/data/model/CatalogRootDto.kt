/*
 * Holds a parsed catalog root response of items plus meta, and turns it into the domain entity.
 */
package com.evsanor.pressreader.android.v3.catalog.data.model

import com.google.gson.annotations.SerializedName
import com.evsanor.pressreader.android.publications.common.data.model.MetaDto
import com.evsanor.pressreader.android.v3.catalog.domain.model.CatalogRootEntity

data class CatalogRootDto (
    @SerializedName("items")
    val items: List<CatalogRootItemDto>,

    @SerializedName("meta")
    val meta: MetaDto
) {
    /**
     * Converts each item in order; meta is not passed on to the entity.
     */
    fun toEntity() = CatalogRootEntity(items.map { it.toEntity() })
}
