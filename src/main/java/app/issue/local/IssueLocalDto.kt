/*
 * Holds a stored issue's identity, version and date fields and converts them into IssueEntity.
 */
package app.issue.local

import issue.IssueEntity
import java.util.Date

data class IssueLocalDto(
    val id: Long,
    val version: Int,
    val cid: String,
    val key: String,
    val dateDisplayName: String,
    val date: Long?,
    val profileId: Long,
) {

    /**
     * date is taken as epoch milliseconds for java.util.Date, and a null date stays null instead
     * of becoming epoch zero.
     */
    fun toIssue() = IssueEntity(
        id,
        version,
        cid,
        key,
        dateDisplayName,
        date?.let { Date(it) },
        profileId,
    )
}
