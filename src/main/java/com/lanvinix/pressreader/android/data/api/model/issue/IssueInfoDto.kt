/*
 * Groups the JSON blocks describing one issue: its category, optional sponsor, issue record,
 * newspaper, subscription and slug data, plus page and back-issue counts.
 */
package com.lanvinix.pressreader.android.data.api.model.issue

import com.google.gson.annotations.SerializedName

/**
 * Only sponsor is declared nullable, and pagesCount is filled from the JSON key Pages.
 */
data class IssueInfoDto(
    @SerializedName("Category") val category: IssueInfoCategoryDto,
    @SerializedName("Sponsor") val sponsor: IssueSponsorDto?,
    @SerializedName("IsMyNewspaper") val isMyNewspaper: Boolean,
    @SerializedName("Issue") val issue: IssueDto,
    @SerializedName("MaxBackIssues") val maxBackIssues: Int,
    @SerializedName("Pages") val pagesCount: Int,
    @SerializedName("Newspaper") val newspaper: IssueNewspaperDto,
    @SerializedName("SubscriptionsInfo") val subscriptionsInfo: IssueSubscriptionDto,
    @SerializedName("Slugs") val slugs: IssueSlugsDto
)
