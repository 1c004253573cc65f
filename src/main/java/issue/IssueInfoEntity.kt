/*
 * Bundles the entities that describe one issue with its counts and optional thumbnail URL; only
 * sponsor defaults to null and may be left out.
 */
package issue

data class IssueInfoEntity(
    val category: IssueInfoCategoryEntity,
    val sponsor: IssueSponsor? = null,
    val isMyNewspaper: Boolean,
    val issue: IssueEntity,
    val maxBackIssues: Int,
    val pagesCount: Int,
    val newspaper: IssueNewspaperEntity,
    val subscriptionsInfo: IssueSubscription,
    val slugs: IssueSlugsEntity,
    val thumbnailUrl: String?
)
