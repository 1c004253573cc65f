/*
 * Declares the analytics entry point: one call prepares an analytics backend from the application
 * and its configuration, and another builds an AnalyticsTracker from context, services and
 * configuration.
 */
package com.evsanor.pressreader.android.core.analytics

import android.app.Application
import android.content.Context

import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo

interface AnalyticsManager {
    /**
     * Implementations may block and report interruption through InterruptedException.
     */
    @Throws(InterruptedException::class)
    fun initialise(
        application: Application,
        appConfiguration: AppConfiguration
    )
    fun getAnalyticsTracker(
        context: Context,
        serviceManager: ServiceManager,
        appConfiguration: AppConfiguration,
        generalInfo: GeneralInfo
    ): AnalyticsTracker
}
