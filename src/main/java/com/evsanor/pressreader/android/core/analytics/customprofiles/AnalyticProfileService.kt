package com.evsanor.pressreader.android.core.analytics.customprofiles

/**
 * Sends the page views of one custom analytics profile to its analytics service.
 */
interface AnalyticProfileService {
    /** Reports a page view; page is the profile's event template filled for the event. */
    fun pageView(page: String)
}
