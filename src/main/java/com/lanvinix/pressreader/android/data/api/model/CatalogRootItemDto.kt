/*
 * Gson model of a top-level catalog root entry. It has the same fields as
 * CatalogRootItemCategoryDto plus an optional list of nested categories. The iso and
 * titlePublicationCid fields may be absent.
 */
package com.lanvinix.pressreader.android.data.api.model

import com.google.gson.annotations.SerializedName

data class CatalogRootItemDto(
  @SerializedName("categories")
  val categories: List<CatalogRootItemCategoryDto>?,
  @SerializedName("id")
  val id: Long,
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
)
