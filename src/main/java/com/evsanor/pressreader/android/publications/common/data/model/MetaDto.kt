/*
 * Gson-mapped paging metadata: the total item count and the offset and limit of one page.
 */
package com.evsanor.pressreader.android.publications.common.data.model

import com.google.gson.annotations.SerializedName

data class MetaDto(
    @SerializedName("totalCount") val totalCount: Int,
    @SerializedName("offset") val offset: Int,
    @SerializedName("limit") val limit: Int
)
