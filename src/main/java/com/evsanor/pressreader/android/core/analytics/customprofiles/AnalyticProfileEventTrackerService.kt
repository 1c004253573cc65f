package com.evsanor.pressreader.android.core.analytics.customprofiles

import com.evsanor.pressreader.android.core.layout.Issue
import wf.AnalyticProfilesConfiguration
import io.reactivex.Observable

/**
 * Configuration is available generally or per issue; trackers come as an Observable to subscribe
 * to.
 */
interface AnalyticProfileEventTrackerService {

    fun getConfiguration(): AnalyticProfilesConfiguration

    fun getConfiguration(issue: Issue): AnalyticProfilesConfiguration

    fun getProfileTracker(issue: Issue): Observable<AnalyticProfileTracker>

}
