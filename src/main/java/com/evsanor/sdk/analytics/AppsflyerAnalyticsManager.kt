/*
 * Plugs AppsFlyer into the core analytics manager contract: initialise sets up the shared
 * AppsFlyer instance with the configured key and starts it, and getAnalyticsTracker hands out a
 * tracker built from the context, general info and service manager.
 */
package com.evsanor.sdk.analytics

import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsManager
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo

class AppsflyerAnalyticsManager : AnalyticsManager {
    override fun getAnalyticsTracker(context: Context, serviceManager: ServiceManager, appConfiguration: AppConfiguration, generalInfo: GeneralInfo): com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
            = AppsFlyerAnalyticsTracker(context, generalInfo, serviceManager)

    override fun initialise(application: Application, appConfiguration: AppConfiguration) {
        AppsFlyerLib.getInstance().init(appConfiguration.oemParams.appsFlyerApiKey, null, application)
        // Start follows init, so the instance already holds the key when it starts.
        AppsFlyerLib.getInstance().start(application)
    }
}
