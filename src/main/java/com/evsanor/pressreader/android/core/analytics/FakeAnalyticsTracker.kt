/*
 * Adds no members, so all behaviour comes from AnalyticsTracker.
 */
package com.evsanor.pressreader.android.core.analytics

class FakeAnalyticsTracker : AnalyticsTracker
