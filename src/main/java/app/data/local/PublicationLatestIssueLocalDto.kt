/*
 * Describes a latest issue: id, cid and key required; date and dimensions optional.
 */
package app.data.local

data class PublicationLatestIssueLocalDto(
    val id: Long,
    val cid: String,
    val key: String,
    val issueDate: Long?,
    val version: Int?,
    val pageHeight: Int?,
    val pageWidth: Int?
)
