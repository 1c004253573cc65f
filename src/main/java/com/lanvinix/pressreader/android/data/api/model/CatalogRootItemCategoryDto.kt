/*
 * Gson model of one category inside a catalog root item. Gson does not enforce Kotlin non-null
 * types, so a missing name or slug can still arrive as null.
 */
package com.lanvinix.pressreader.android.data.api.model

import com.google.gson.annotations.SerializedName

data class CatalogRootItemCategoryDto(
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
