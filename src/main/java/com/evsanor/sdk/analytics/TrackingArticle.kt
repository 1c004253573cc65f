/*
 * Article fields handed to ReadingViewAnalyticsTracker.trackArticleView, every one nullable.
 */
package com.evsanor.sdk.analytics

import java.util.Date

data class TrackingArticle(
    val sourceSlug: String?,
    val headline: String?,
    val date: Date?,
)
