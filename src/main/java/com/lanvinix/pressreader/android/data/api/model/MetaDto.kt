/*
 * Paging data for a catalog list: the total count, with the offset and limit.
 */
package com.lanvinix.pressreader.android.data.api.model

import com.google.gson.annotations.SerializedName

data class MetaDto(
  @SerializedName("totalCount")
  val totalCount: Int,
  @SerializedName("offset")
  val offset: Int,
  @SerializedName("limit")
  val limit: Int
)
