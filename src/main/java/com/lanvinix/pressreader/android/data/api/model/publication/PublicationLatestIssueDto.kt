/*
 * Holds the latest-issue object nested in a publication record, with its first page as a further
 * nested object.
 */
package com.lanvinix.pressreader.android.data.api.model.publication

import com.google.gson.annotations.SerializedName

data class PublicationLatestIssueDto(
    @SerializedName("id") val id: Long,
    @SerializedName("cid") val cid: String,
    @SerializedName("key") val key: String,
    @SerializedName("issueDate") val issueDate: String?,
    @SerializedName("version") val version: Int?,
    @SerializedName("firstPage") val firstPage: LatestIssueFirstPageDto?
)
