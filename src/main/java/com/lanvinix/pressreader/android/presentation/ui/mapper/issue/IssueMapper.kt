/*
 * Turns an IssueInfoEntity into the IssueInfoItem that the issue screen shows. It rebuilds each
 * nested part (category, sponsor, issue, newspaper with its mastheads, and slugs) as the matching
 * item type. It also derives one extra field, countryLanguageTitle, from two of the entity's
 * fields. map is the untyped BaseMapper entry point that casts and delegates.
 */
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
     * Copies each nested entity into its item counterpart. The newspaper's fields are renamed:
     * enableSmart becomes published, imageBackgroundColor title, isoLanguage subtitle, name slug. A
     * null sponsor stays null.
     */
    fun toIssueItem(from: IssueInfoEntity): IssueInfoItem {
        // Category, issue, newspaper, mastheads and slugs are read without null checks, so the
        // entity types declare them non-null. Of the nested objects, only sponsor is handled as
        // optional.
        return IssueInfoItem(
            category = IssueInfoCategoryItem(
                categoryId = from.category.categoryId,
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
                key = from.issue.key,
                dateDisplayName = from.issue.dateDisplayName,
                date = from.issue.date,
                profileId = from.issue.profileId
            ),
            maxBackIssues = from.maxBackIssues,
            pagesCount = from.pagesCount,
            newspaper = IssueLayout2(
                culture = from.newspaper.culture,
                published = from.newspaper.enableSmart,
                title = from.newspaper.imageBackgroundColor,
                subtitle = from.newspaper.isoLanguage,
                slug = from.newspaper.name,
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
                // The label starts with the category name. If the newspaper has an isoLanguage,
                // the code adds " | " and that value, so name News with isoLanguage en gives "News
                // | en". A null isoLanguage leaves just "News", with no separator.
                append(from.category.name)
                from.newspaper.isoLanguage?.let {
                    append(" | "+it)
                }
            }.toString()
        )
    }

    override fun map(from: Any): Any {
        // The input must be an IssueInfoEntity, otherwise the cast throws ClassCastException.
        return toIssueItem(from as IssueInfoEntity)
    }

}
