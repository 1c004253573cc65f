/*
 * Sends page views for reader events to the backend chosen by a profile's type. Each event method
 * passes an event key, its issue and an optional placeholder pair to processIssue. processIssue
 * fills a shared placeholder map, formats the profile's event string with it and calls the
 * backend's pageView.
 */
package com.evsanor.pressreader.android.core.analytics.customprofiles

import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.Issue
import com.evsanor.pressreader.android.utils.misc.formatString
import java.text.SimpleDateFormat
import java.util.Locale

class AnalyticProfileTracker(private val profile: AnalyticProfile) : AnalyticProfileEventTracker {

    /**
     * Type 1 selects the Google Analytics backend and type 2 the OJD one. Any other type leaves
     * this null, so every event is dropped.
     */
    private var service: AnalyticProfileService? = when (profile.type) {
        1 -> GoogleAnalyticServiceImpl(profile)
        2 -> OJDServiceImpl(profile)
        else -> null
    }

    companion object {
        private const val ARTICLE_ID_KEY = "{articleId}"
        private const val TRACKER_ID_KEY = "{trackerId}"
        private const val PAGE_KEY = "{page}"
    }

    /**
     * Seeded with the tracker ID. Later entries are never removed, so they carry over between
     * events.
     */
    private val stringFormatterMap: MutableMap<String, String> = mutableMapOf(
            TRACKER_ID_KEY to profile.trackerID
    )

    fun version(): Long = profile.version

    private fun fillIssueInfo(issue: Issue?) {
        issue?.let {
            stringFormatterMap["{cid}"] = it.cid
            // Formats the issue date as eight digits, year then month then day, in the US locale.
            stringFormatterMap["{date}"] = SimpleDateFormat("yyyyMMdd",
                    Locale.US).format(it.date)
        }
    }

    private fun processIssue(eventKey: String, issue: Issue?,
                             argMap: Pair<String, String>? = null
    ) {
        // Returns without tracking when there is no backend or the profile has no string for this
        // event key.
        val service = service ?: return
        val event = profile.getEvent(eventKey) ?: return
        // This is the same map as stringFormatterMap, not a copy, so values written below remain
        // for later calls. A null issue keeps the previous cid and date.
        val dataMap = stringFormatterMap

        fillIssueInfo(issue)

        argMap?.let { (key, value) ->
            dataMap[key] = value
        }

        service.pageView(formatString(event, dataMap))
    }

    override fun articleDetailed(article: Article) = processIssue(
            eventKey = "article.detailed",
            issue = article.issue,
            argMap = ARTICLE_ID_KEY to article.longArticleId
    )

    override fun articlePreview(article: Article) = processIssue(
            eventKey = "article.preview",
            issue = article.issue,
            argMap = ARTICLE_ID_KEY to article.longArticleId
    )

    override fun download(issue: Issue) = processIssue(
            eventKey = "issue.download",
            issue = issue
    )

    override fun issueOpen(issue: Issue) = processIssue(
            eventKey = "issue.open",
            issue = issue
    )

    override fun pagePreview(pageNumber: Int, issue: Issue) = processIssue(
            eventKey = "pageview.preview",
            issue = issue,
            argMap = PAGE_KEY to pageNumber.toString()
    )

    override fun pageZoom(pageNumber: Int, issue: Issue) = processIssue(
            eventKey = "pageview.zoom",
            issue = issue,
            argMap = PAGE_KEY to pageNumber.toString()
    )

}
