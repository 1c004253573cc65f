/*
 * Bundles one stored issue's nested local records with its flags, counts and optional thumbnail
 * URL. It defines no conversion of its own, while each nested record type converts through its own
 * to-method.
 */
package app.issue.local

data class IssueInfoLocalDto(
    val key: String,
    val category: IssueInfoCategoryLocalDto,
    val isMyNewspaper: Boolean,
    val issue: IssueLocalDto,
    val maxBackIssues: Int,
    val pagesCount: Int,
    val newspaper: IssueNewspaperLocalDto,
    val subscriptionsInfo: IssueSubscriptionLocalDto,
    val slugs: IssueSlugsLocalDto,
    val thumbnailUrl: String?,
)
