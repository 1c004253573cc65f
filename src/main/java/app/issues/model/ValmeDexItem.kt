/*
 * Describes one item: download state, disabled and paid as Int values, version, key, a raw and a
 * formatted date, and an optional thumbnail.
 */
package app.issues.model

import issue.DownloadState
import java.util.Date

data class ValmeDexItem(
    val disabled: Int,
    val downloadState: DownloadState,
    val paid: Int,
    val version: String,
    val key: String,
    val date: Date,
    val dateFormatted: String,
    val thumbnailUrl: String?
)
