/*
 * Gson model of a catalog root response: its items plus paging meta.
 */
package com.lanvinix.pressreader.android.data.api.model

import com.google.gson.annotations.SerializedName

data class CatalogRootDto(
  @SerializedName("items")
  val items: List<CatalogRootItemDto>,
  @SerializedName("meta")
  val meta: MetaDto
)
