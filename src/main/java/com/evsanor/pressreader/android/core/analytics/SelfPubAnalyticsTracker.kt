package com.evsanor.pressreader.android.core.analytics

import android.app.Activity

/**
 * Taps on sponsored (self-published) PDFs in the carousel and the welcome message. A tracker that
 * does not report them keeps the empty defaults.
 */
interface SelfPubAnalyticsTracker {
    fun PR_SponsorPDF_tap_Carousel(activity: Activity, listPosition: Int, title: String) {}

    fun PR_SponsorPDF_tap_WelcomeMessage(listPosition: Int, title: String) {}
}
