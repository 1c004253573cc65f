/*
 * Supplies the analytics managers and advertisement frameworks used by the core, with one factory
 * method per named provider.
 */
package com.evsanor.pressreader.android.core.composer

import com.evsanor.pressreader.android.core.analytics.AnalyticsManager
import com.evsanor.pressreader.android.core.analytics.FakeAnalyticsManager
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.FakeAdvertisementFramework

/**
 * Each method builds a new instance on every call, so a caller that needs one shared object must
 * keep it. All four analytics methods return FakeAnalyticsManager and both advertisement methods
 * return FakeAdvertisementFramework, whatever provider the name gives.
 */
class LibComposer {

    fun treasureDataAnalyticsManager() : AnalyticsManager {
        return FakeAnalyticsManager()
    }

    fun adMobAdvertisementFramework() : AdvertisementFramework {
        return FakeAdvertisementFramework()
    }

    fun adManagerAdvertisementFramework() : AdvertisementFramework{
        return FakeAdvertisementFramework()
    }

    fun comscoreAnalyticsManager() : AnalyticsManager {
        return FakeAnalyticsManager()
    }

    fun galrerelAnalyticsManager() : AnalyticsManager {
        return FakeAnalyticsManager()
    }

    fun appsflyerAnalyticsManager() : AnalyticsManager {
        return FakeAnalyticsManager()
    }

}
