/*
 * Forwards the reading SDK's callbacks for the PDF reader to the app's analytics hub as named
 * custom events. Each event's parameters come from the articleParams or issueParams helpers, so a
 * null field in the SDK object becomes a null map value rather than an error.
 */
package analytics

import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.analytics.base.AnalyticsHub
import com.evsanor.sdk.analytics.ReadingViewAnalyticsTracker
import com.evsanor.sdk.analytics.TrackingArticle
import com.evsanor.sdk.analytics.TrackingIssue
import javax.inject.Inject

class PdfReadingTracker @Inject constructor(
    private val analytics: AnalyticsHub
) : ReadingViewAnalyticsTracker() {

    override fun trackArticleView(article: TrackingArticle) {
        val event = AnalyticsEvent.CustomEvent("PdfArticleView", articleParams(article))
        analytics.trackCustomEvent(event)
    }

    override fun trackIssuePage(issue: TrackingIssue?, page: Int) {
        // The issue may be null, in which case only the page number is non-null; page is added as
        // a string to the fresh map issueParams returns, e.g. page 7 gives "7".
        val event = AnalyticsEvent.CustomEvent(
            "PdfPageChange",
            issueParams(issue).apply { put("page", page.toString()) }
        )
        analytics.trackCustomEvent(event)
    }

    override fun trackIssueTextFlow(issue: TrackingIssue) {
        val event = AnalyticsEvent.CustomEvent("PdfTextFlow", issueParams(issue))
        analytics.trackCustomEvent(event)
    }

    override fun trackListenView(issue: TrackingIssue) {
        val event = AnalyticsEvent.CustomEvent("PdfListen", issueParams(issue))
        analytics.trackCustomEvent(event)
    }

    override fun trackOpenIssueForReading(issue: TrackingIssue) {
        val event = AnalyticsEvent.CustomEvent("PdfOpen", issueParams(issue))
        analytics.trackCustomEvent(event)
    }
}
