/*
 * Gathers one issue's display data: category, optional sponsor and thumbnail, issue, layout,
 * slugs, page and back-issue counts, and an ownership flag.
 */
package app.issues.model

data class IssueInfoItem(
    val category: IssueInfoCategoryItem,
    val sponsor: IssueSponsorItem?,
    val isMyNewspaper: Boolean,
    val issue: IssueItem,
    val maxBackIssues: Int,
    val pagesCount: Int,
    val newspaper: IssueLayout2,
    val slugs: IssueSlugsItem,
    val thumbnailUrl: String?,
    val countryLanguageTitle: String
)
