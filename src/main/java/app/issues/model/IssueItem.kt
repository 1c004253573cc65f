/*
 * Immutable value holding one issue's identifiers, display date text, optional date and owning
 * profile.
 */
package app.issues.model

import java.util.Date

data class IssueItem(
    val id: Long,
    val version: Int,
    val cid: String,
    val key: String,
    val dateDisplayName: String,
    val date: Date?,
    val profileId: Long
)
