/*
 * Routes analytics events for articles and issues to per-profile trackers supplied by a
 * ProfileManager built from the injected context. Each event method fetches a stream of trackers,
 * subscribes, and forwards the event to every tracker emitted, logging any stream error with
 * Timber. Article events resolve trackers from the article's own profiles first, then from its
 * issue when that issue has a library item, and otherwise emit nothing. The configuration methods
 * pass the manager's profile lists through unchanged.
 */
package com.evsanor.pressreader.android.core.analytics.customprofiles

import android.content.Context
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.Issue
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticTrackerService
@Inject
constructor(context: Context) :
    AnalyticProfileEventTracker, AnalyticProfileEventTrackerService {
    // Every lookup in this class goes through this one manager.
    private val manager = ProfileManager(context)

    // Article-level profiles win; otherwise fall back to the issue's profiles when it is in the library.
    private fun getProfileTracker(article: Article): Observable<AnalyticProfileTracker> =
        article.issue.let { issue ->
            val analyticProfiles = article.analyticProfiles
            // When neither branch applies, Observable.empty completes without emitting, so no
            // tracker sees the article event.
            when {
                analyticProfiles != null ->
                    manager.getProfileTracker(analyticProfiles)
                // This delegates to the issue overload, which resolves trackers through
                // manager.getProfileTrackerForCid.
                issue?.myLibraryItem != null -> getProfileTracker(issue)
                else -> Observable.empty()
            }
        }

    override fun getConfiguration(): Single<List<AnalyticProfile>> = manager.profiles

    override fun getConfiguration(issue: Issue): Single<List<AnalyticProfile>> = manager.getProfiles(issue)

    override fun getProfileTracker(issue: Issue): Observable<AnalyticProfileTracker> = manager.getProfileTrackerForCid(issue)

    override fun articleDetailed(article: Article) {
        // The subscription is not stored, so the call returns at once and each tracker records the
        // event whenever the stream delivers it.
        getProfileTracker(article).subscribe(
            { profile -> profile.articleDetailed(article) }, { exc -> Timber.e(exc) })
    }

    override fun articlePreview(article: Article) {
        getProfileTracker(article).subscribe(
            { profile -> profile.articlePreview(article) }, { exc -> Timber.e(exc) })
    }

    override fun download(issue: Issue) {
        getProfileTracker(issue).subscribe({ profile -> profile.download(issue) }, { exc -> Timber.e(exc) })
    }

    override fun issueOpen(issue: Issue) {
        getProfileTracker(issue).subscribe(
            { profile -> profile.issueOpen(issue) }, { exc -> Timber.e(exc) })
    }

    // The page number goes unchanged to each tracker, together with its issue.
    override fun pagePreview(pageNumber: Int, issue: Issue) {
        getProfileTracker(issue).subscribe(
            { profile -> profile.pagePreview(pageNumber, issue) }, { exc -> Timber.e(exc) })
    }

    override fun pageZoom(pageNumber: Int, issue: Issue) {
        getProfileTracker(issue).subscribe(
            { profile -> profile.pageZoom(pageNumber, issue) }, { exc -> Timber.e(exc) })
    }
}
