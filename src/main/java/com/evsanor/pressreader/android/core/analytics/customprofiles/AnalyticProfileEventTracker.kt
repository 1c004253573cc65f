/*
 * Reading events that a custom analytics profile can report; the page events take the page number
 * and its issue, and the article events take the article.
 */
package com.evsanor.pressreader.android.core.analytics.customprofiles

import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.Issue

/**
 * The reading events that custom analytics profiles report.
 */
interface AnalyticProfileEventTracker {
    fun articleDetailed(article: Article)
    fun articlePreview(article: Article)
    fun download(issue: Issue)
    fun issueOpen(issue: Issue)
    fun pagePreview(pageNumber: Int, issue: Issue)
    fun pageZoom(pageNumber: Int, issue: Issue)
}
