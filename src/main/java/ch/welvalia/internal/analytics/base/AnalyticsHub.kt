/*
 * Fans analytics calls out to registered trackers held in the companion object, so trackers must
 * be added before events are sent. identifyUser and dispatchEvent reach every tracker, while the
 * typed track methods go only to the primary tracker and return null when none is set.
 */
package ch.welvalia.internal.analytics.base

import analytics.AnalyticsState
import analytics.FirebaseTracker
import analytics.Tracker
import auth.User
import javax.inject.Inject

class AnalyticsHub @Inject constructor() {

  /**
   * Re-picks the primary as the first FirebaseTracker in insertion order; adding the same tracker
   * twice makes it receive every dispatch twice.
   */
  fun addTracker(tracker: Tracker) {
    trackers.add(tracker)
    primaryTracker = trackers.filterIsInstance<FirebaseTracker>().firstOrNull()
  }

  fun identifyUser(user: User, properties: String?) {
    trackers.forEach {
      it.setProperty(user, properties)
    }
  }

  fun dispatchEvent(analyticsEvent: AnalyticsEvent, state: AnalyticsState) {
    trackers.forEach {
      it.track(analyticsEvent, state)
    }
  }

  fun trackContentView(content: AnalyticsEvent.ContentView) =
    primaryTracker?.trackContentView(content)

  fun trackCustomEvent(event: AnalyticsEvent.CustomEvent) =
    primaryTracker?.trackCustomEvent(event)

  fun trackAnalyticsEvent(analyticsEvent: AnalyticsEvent) =
    primaryTracker?.trackSearch(analyticsEvent)

  fun trackCommerceEvent(analyticsEvent: AnalyticsEvent.CommerceEvent) =
    primaryTracker?.trackPaywallAction(analyticsEvent)

  companion object {
    // Shared by every AnalyticsHub instance
    private var primaryTracker: FirebaseTracker? = null
    private val trackers: ArrayList<Tracker> = arrayListOf()
  }
}
