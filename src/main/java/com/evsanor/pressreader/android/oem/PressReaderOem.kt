package com.evsanor.pressreader.android.oem

import android.content.Context

import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.sdk.analytics.AnalyticsTracker

/**
 * The host's entry into the SDK: [init] starts it once, with the host's analytics trackers.
 */
object PressReaderOem {

    class Params(val trackers: MutableList<AnalyticsTracker>)

    @JvmStatic
    fun init(context: Context, params: Params) {
        DependencyLocator.initInstance(context.applicationContext, params)
    }
}
