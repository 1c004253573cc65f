/*
 * Connects the TreasureData library to the app's AnalyticsManager contract. initialise configures
 * the library from the application context and the OEM parameters in AppConfiguration.
 * getAnalyticsTracker returns a TreasureDataAnalyticsTracker for the table named in those same
 * parameters.
 */
package com.evsanor.sdk.analytics

import android.app.Application
import android.content.Context
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsManager
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.treasuredata.android.TreasureData

class TreasureDataAnalyticsManager : AnalyticsManager {

    override fun getAnalyticsTracker(
        context: Context,
        serviceManager: ServiceManager,
        appConfiguration: AppConfiguration,
        generalInfo: GeneralInfo
    ): AnalyticsTracker =
        TreasureDataAnalyticsTracker(context, appConfiguration.oemParams.treasureDataTableName)

    override fun initialise(application: Application, appConfiguration: AppConfiguration) {
        TreasureData.A("pressreader")
        TreasureData.m()
        // The application context is passed here rather than the Application itself.
        TreasureData.B(application.applicationContext, appConfiguration.oemParams.treasureDataApiKey)

        // Each call fetches the instance through L(). The database name and table name both come
        // from oemParams.
        TreasureData.L().J(appConfiguration.oemParams.treasureDataDatabaseName)
        TreasureData.L().K(appConfiguration.oemParams.treasureDataTableName)

        // These four calls take no arguments and run after the names are set.
        TreasureData.L().q()
        TreasureData.L().p()
        TreasureData.L().n()
        TreasureData.L().o()
    }
}
