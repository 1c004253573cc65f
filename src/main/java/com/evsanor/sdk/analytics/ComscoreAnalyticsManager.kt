/*
 * Plugs comScore into the core analytics manager contract: initialise builds a publisher
 * configuration from the configured comScore publisher id and hands it to Analytics before the
 * call that takes the application context, while getAnalyticsTracker returns a fresh tracker that
 * needs no context or configuration.
 */
package com.evsanor.sdk.analytics

import android.app.Application
import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsManager
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo

class ComscoreAnalyticsManager : AnalyticsManager {
    override fun getAnalyticsTracker(context: Context, serviceManager: ServiceManager, appConfiguration: AppConfiguration, generalInfo: GeneralInfo): com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
            = ComscoreAnalyticsTracker()

    override fun initialise(application: Application, appConfiguration: AppConfiguration) {
        val publisherConfiguration = PublisherConfiguration.Builder()
                .e(appConfiguration.oemParams.comscorePublisherId)
                .d()
        // The configuration is passed in before the remaining Analytics calls run.
        Analytics.b().h(publisherConfiguration)
        Analytics.b().k()
        Analytics.e(application.applicationContext)
    }
}
