/*
 * Converts articles, library items and newspapers into tracking records; library items and
 * newspapers both become TrackingIssue, with the publication kind reported by its type name.
 */
package com.evsanor.sdk.analytics

import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem

/**
 * The publication kind as analytics reports it: the type's name (Newspaper, Magazine, ...).
 */
private val Newspaper.NewspaperType.analyticsName: String
    get() = name

/**
 * Dated by the source's creation when a source exists, else by the issue date; a missing title or
 * issue gives nulls.
 */
fun Article.toAnalyticsArticle() = TrackingArticle(
        sourceSlug,
        title?.text,
        if (source != null) source?.created else issue?.date
)

fun MyLibraryItem.toAnalyticsMyLibraryItem() = TrackingIssue(
        cid,
        issue?.title,
        issue?.slug,
        issue?.date,
        type?.analyticsName
)

fun Newspaper.toAnalyticsNewspaper() = TrackingIssue(
        cid,
        title,
        slug,
        issueDate,
        type?.analyticsName
)
