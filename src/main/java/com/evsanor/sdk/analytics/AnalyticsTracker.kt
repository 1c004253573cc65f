/*
 * Exposes a core analytics tracker through a single read-only property.
 */
package com.evsanor.sdk.analytics

interface AnalyticsTracker {
    val tracker: com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
}
