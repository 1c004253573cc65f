/*
 * Contract for fetching analytic profiles, globally or for an issue, and for streaming trackers
 * bound to an issue.
 */
package com.evsanor.pressreader.android.core.analytics.customprofiles

import com.evsanor.pressreader.android.core.layout.Issue
import io.reactivex.Single
import io.reactivex.Observable

interface AnalyticProfileEventTrackerService {

    fun getConfiguration(): Single<List<AnalyticProfile>>

    fun getConfiguration(issue: Issue): Single<List<AnalyticProfile>>

    fun getProfileTracker(issue: Issue): Observable<AnalyticProfileTracker>

}
