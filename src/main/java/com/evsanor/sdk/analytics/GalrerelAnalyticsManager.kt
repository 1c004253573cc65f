/*
 * Plugs the Galrerel service into the core analytics manager contract: initialise passes the
 * application and the configured Galrerel API key to b_2.a_7.b, and getAnalyticsTracker returns a
 * GalrerelAnalytics built from the service manager and app configuration.
 */
package com.evsanor.sdk.analytics

import android.app.Application
import android.content.Context
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsManager
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import app.compass.b_2

class GalrerelAnalyticsManager : AnalyticsManager {
    /**
     * The context and general info arguments are not used here.
     */
    override fun getAnalyticsTracker(context: Context, serviceManager: ServiceManager, appConfiguration: AppConfiguration, generalInfo: GeneralInfo): com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
            = GalrerelAnalytics(serviceManager, appConfiguration)

    override fun initialise(application: Application, appConfiguration: AppConfiguration) {
        b_2.a_7.b(application, appConfiguration.oemParams.galrerelApiKey, 11)
    }
}
