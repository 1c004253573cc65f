/*
 * Holds one issue's identity and metadata and converts it to the local storage DTO.
 */
package issue

import app.issue.local.IssueLocalDto
import java.util.Date

data class IssueEntity(
    val id: Long,
    val version: Int,
    val cid: String,
    val key: String,
    val dateDisplayName: String,
    val date: Date?,
    val profileId: Long
) {
    /**
     * The Date becomes epoch milliseconds, and a null date stays null.
     */
    fun toEntity() = IssueLocalDto(
        id = id,
        version = version,
        cid = cid,
        key = key,
        dateDisplayName = dateDisplayName,
        date = date?.time,
        profileId = profileId
    )
}
