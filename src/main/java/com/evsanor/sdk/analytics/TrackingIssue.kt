/*
 * Issue fields for the issue hooks; cid is the only non-null field.
 */
package com.evsanor.sdk.analytics

import java.util.Date

data class TrackingIssue(
    val cid: String,
    val title: String?,
    val slug: String?,
    val latestIssueDate: Date?,
    val analyticsName: String?,
)
