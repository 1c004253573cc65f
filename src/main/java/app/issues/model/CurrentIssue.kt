/*
 * Pairs an issue cid with a date that may be null.
 */
package app.issues.model

import java.util.Date

data class CurrentIssue(val cid: String, val date: Date?)
