/*
 * Value type for sponsor details in which every field may be null.
 */
package app.issues.model

data class IssueSponsorItem(val name: String?, val logoUrl: String?, val broughtBy: String?)
