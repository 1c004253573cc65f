/*
 * Converts issue info between the local DTO and IssueInfoEntity. Each nested part (category,
 * issue, newspaper, subscriptions info and slugs) goes through its own extension in each
 * direction, while the flat counters, flag and thumbnail URL are copied as they are.
 */
package com.lanvinix.pressreader.android.data.database.mapper.issue

import com.evsanor.pressreader.android.utils.mapper.Mapper
import issue.IssueInfoEntity
import app.issue.local.IssueInfoLocalDto
import javax.inject.Inject

class IssueMapper @Inject constructor() : Mapper<IssueInfoLocalDto, IssueInfoEntity>() {
    // The second constructor parameter keeps its default value.
    override fun map(from: IssueInfoLocalDto) =
        IssueInfoEntity(
            from.category.toIssueInfoCategory(),
            isMyNewspaper = from.isMyNewspaper,
            issue = from.issue.toIssue(),
            maxBackIssues = from.maxBackIssues,
            pagesCount = from.pagesCount,
            newspaper = from.newspaper.toNewspaper(),
            subscriptionsInfo = from.subscriptionsInfo.toSubscription(),
            slugs = from.slugs.toSlugs(),
            thumbnailUrl = from.thumbnailUrl
        )

    /**
     * The DTO's first argument, its key, is taken from the nested issue's key. map reads no
     * separate key from the DTO, so the key survives a round trip only through the issue.
     */
    override fun reverse(to: IssueInfoEntity) =
        IssueInfoLocalDto(
            to.issue.key,
            to.category.toEntity(),
            to.isMyNewspaper,
            to.issue.toEntity(),
            to.maxBackIssues,
            to.pagesCount,
            to.newspaper.toEntity(),
            to.subscriptionsInfo.toEntity(),
            to.slugs.toEntity(),
            to.thumbnailUrl
        )
}
