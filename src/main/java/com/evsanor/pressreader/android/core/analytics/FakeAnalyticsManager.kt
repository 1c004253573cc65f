/*
 * Supplies a no-op AnalyticsManager: setup does nothing, and each tracker request returns a fresh
 * FakeAnalyticsTracker whatever arguments are passed.
 */
package com.evsanor.pressreader.android.core.analytics

import android.app.Application
import android.content.Context

import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo

class FakeAnalyticsManager : AnalyticsManager {
    /**
     * The empty body never throws, although the interface declares InterruptedException.
     */
    override fun initialise(
        application: Application,
        appConfiguration: AppConfiguration
    ) {
    }

    /**
     * A new instance on every call; nothing is cached.
     */
    override fun getAnalyticsTracker(
        context: Context,
        serviceManager: ServiceManager,
        appConfiguration: AppConfiguration,
        generalInfo: GeneralInfo
    ): AnalyticsTracker = FakeAnalyticsTracker()
}
