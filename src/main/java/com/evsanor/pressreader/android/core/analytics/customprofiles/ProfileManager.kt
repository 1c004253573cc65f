package com.evsanor.pressreader.android.core.analytics.customprofiles

import android.content.Context
import com.evsanor.pressreader.android.core.layout.Issue
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.json.JsonHelper
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Holds the custom analytics profiles of the client configuration (config.analytics.profiles of the
 * preferred service's config) and one tracker per profile, kept while the profile's version stays.
 */
class ProfileManager(private val context: Context) {

    private val trackers = mutableMapOf<String, AnalyticProfileTracker>()

    /** The profiles of the configuration; an empty list when it names none or cannot be read. */
    val profiles: Single<List<AnalyticProfile>>
        get() = Single.defer {
            val service = ServiceLocator.getInstance().serviceManager.preferredService
                ?: return@defer Single.just(emptyList<AnalyticProfile>())
            ClientConfigService.config(service)
                .map { json ->
                    JsonHelper.getAsJsonArray(json, "config.analytics.profiles")
                        ?.filter { it.isJsonObject }
                        ?.map { AnalyticProfile(it as JsonObject) }
                        ?: emptyList()
                }
                .onErrorReturnItem(emptyList())
        }

    /** The profiles that report the events of an issue: those of the configuration. */
    fun getProfiles(issue: Issue): Single<List<AnalyticProfile>> = profiles

    fun getProfileTracker(profiles: List<AnalyticProfile>): Observable<AnalyticProfileTracker> =
        Observable.fromIterable(profiles).map { tracker(it) }

    fun getProfileTrackerForCid(issue: Issue): Observable<AnalyticProfileTracker> =
        getProfiles(issue).flatMapObservable { getProfileTracker(it) }

    @Synchronized
    private fun tracker(profile: AnalyticProfile): AnalyticProfileTracker {
        val key = profile.id ?: profile.trackerID
        val tracker = trackers[key]
        if (tracker != null && tracker.version() == profile.version) return tracker
        return AnalyticProfileTracker(profile).also { trackers[key] = it }
    }
}
