/*
 * Newest issue of a publication; only id, cid and key are guaranteed, the rest may be null.
 */
package publication

import java.util.Date

data class PublicationLatestIssueEntity(
    val id: Long,
    val cid: String,
    val key: String,
    val issueDate: Date?,
    val version: Int?,
    val pageHeight: Int?,
    val pageWidth: Int?
)
