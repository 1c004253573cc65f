/*
 * Logs configuration errors under the AnalyticsEventsConfiguration tag; used as the subscription's
 * error callback.
 */
package com.evsanor.pressreader.android.core.analytics.configuration

import timber.log.Timber

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.tag("AnalyticsEventsConfiguration").e(error)
    }
}
