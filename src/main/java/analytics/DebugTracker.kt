/*
 * Implements Tracker by passing a text that describes each tracked event, or the updated user, to
 * requireNonNullFlowText under the DebugTracker tag; nothing else is sent anywhere.
 */
package analytics

import app.log.requireNonNullFlowText
import auth.User2
import ch.welvalia.internal.analytics.base.AnalyticsEvent

class DebugTracker : Tracker {

    private val tag = "DebugTracker"

    override fun track(
        analyticsEvent: AnalyticsEvent,
        state: AnalyticsState
    ) {
        requireNonNullFlowText(tag, "Screen:${analyticsEvent.name} value:[${analyticsEvent.contentType}] is ${state.label}")
    }

    override fun setProperty(user: User2, screenNameParameterValue: String?) {
        requireNonNullFlowText(tag, "Update User: $user")
    }
}
