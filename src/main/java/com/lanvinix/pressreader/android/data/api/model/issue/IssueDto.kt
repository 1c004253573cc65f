/*
 * Maps one issue record from the API's JSON keys to Kotlin fields and turns it into the domain
 * issue entity.
 */
package com.lanvinix.pressreader.android.data.api.model.issue

import com.google.gson.annotations.SerializedName
import com.evsanor.pressreader.android.utils.extensions.parseIssueDateTime
import issue.IssueEntity

data class IssueDto(
    @SerializedName("IssueId") val id: Long,
    @SerializedName("IssueVersion") val version: Int,
    @SerializedName("CID") val cid: String,
    @SerializedName("Issue") val key: String,
    @SerializedName("IssueDateDisplayName") val dateDisplayName: String,
    @SerializedName("IssueDate") val date: String,
    @SerializedName("ProfileId") val profileId: Long
) {
    /**
     * Copies every field unchanged except the date, which stays a raw string in this object and is
     * parsed through parseIssueDateTime only when this conversion runs.
     */
    fun toDomainIssue(): IssueEntity =
        IssueEntity(
            id = id,
            version = version,
            cid = cid,
            key = key,
            dateDisplayName = dateDisplayName,
            date = date.parseIssueDateTime(),
            profileId = profileId
        )
}
