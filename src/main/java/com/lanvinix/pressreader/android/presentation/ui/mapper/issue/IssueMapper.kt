package com.lanvinix.pressreader.android.presentation.ui.mapper.issue

import app.issues.model.IssueInfoCategoryItem
import app.issues.model.IssueInfoItem
import app.issues.model.IssueItem
import app.issues.model.IssueLayout2
import app.issues.model.IssueSlugsItem
import app.issues.model.IssueSponsorItem
import app.masthead2.MastheadItem
import issue.IssueInfoEntity
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import javax.inject.Inject

class IssueMapper @Inject constructor() : BaseMapper<Any, Any>() {
    /**
     * Copies each nested entity into its item counterpart. Several fields are renamed: key becomes
     * displayKey, dateDisplayName becomes displayName, date becomes displayDate. A null sponsor
     * stays null.
     */
    fun toIssueItem(from: IssueInfoEntity): IssueInfoItem {
        return IssueInfoItem(
            category = IssueInfoCategoryItem(
                id = from.category.id,
                name = from.category.name,
                type = from.category.type
            ),
            sponsor = from.sponsor?.let {
                IssueSponsorItem(
                    name = it.name,
                    logoUrl = it.logoUrl,
                    broughtBy = it.broughtBy
                )
            },
            isMyNewspaper = from.isMyNewspaper,
            issue = IssueItem(
                id = from.issue.id,
                version = from.issue.version,
                cid = from.issue.cid,
                displayKey = from.issue.key,
                displayName = from.issue.dateDisplayName,
                displayDate = from.issue.date,
                profileId = from.issue.profileId
            ),
            maxBackIssues = from.maxBackIssues,
            pagesCount = from.pagesCount,
            newspaper = IssueLayout2(
                culture = from.newspaper.culture,
                published = from.newspaper.published,
                title = from.newspaper.title,
                subtitle = from.newspaper.subtitle,
                slug = from.newspaper.slug,
                mastheads = MastheadItem(
                    colorImage = from.newspaper.mastheads.colorImage,
                    whiteImage = from.newspaper.mastheads.whiteImage,
                )
            ),
            slugs = IssueSlugsItem(
                country = from.slugs.country,
                newspaper = from.slugs.newspaper
            ),
            thumbnailUrl = from.thumbnailUrl,
            countryLanguageTitle = StringBuilder().apply {
                // The category name always comes first. The subtitle is added after " | " only
                // when it is non-null. Example: "News" and "Daily" give "News | Daily"; a null
                // subtitle gives just "News".
                append(from.category.name)
                from.newspaper.subtitle?.let {
                    append(" | "+it)
                }
            }.toString()
        )
    }

    /**
     * A non-IssueInfoEntity argument fails with ClassCastException.
     */
    override fun map(from: Any): Any {
        return toIssueItem(from as IssueInfoEntity)
    }

}
