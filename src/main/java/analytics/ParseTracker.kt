/*
 * Implements Tracker on top of the Parse.ly Android tracker and reports pageviews and engagement
 * time for screens. A visible screen records a pageview and, for a DetailScreen, also starts
 * engagement. The same DetailScreen becoming invisible stops engagement, and clicks are ignored.
 * Every call reaches ParselyTracker through getParselyTracker and passes engagementMap, which
 * setProperty fills with the user ID, as extra data.
 */
package analytics

import android.content.Context
import app.crypto.RemoteConfigReader
import app.log.requireNonNullText
import auth.User2
import ch.welvalia.ConfigKey
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import com.parsely.parselyandroid.ParselyNotInitializedException
import com.parsely.parselyandroid.ParselyTracker

class ParseTracker(
    private val context: Context
) : Tracker {

    /**
     * Both values are read from remote config at construction. A value of another type makes the
     * cast fail with ClassCastException, and construction fails with it.
     */
    private val siteKey = RemoteConfigReader.getValue(ConfigKey.PARSE_TRACKER_SITE) as String
    private val flushInterval = RemoteConfigReader.getValue(ConfigKey.PARSE_TRACKER_FLUSH_INTERVAL) as Int

    private val engagementMap = mutableMapOf<String, Any>()

    /**
     * This block runs after the property initializers above, so siteKey and flushInterval are
     * already set when initParsely reads them.
     */
    init {
        initParsely()
    }

    private fun getParselyTracker(): ParselyTracker? {
        return try {
            ParselyTracker.sharedInstance()
        } catch (e: Throwable) {
            // If the tracker was not initialized, it is initialized now, but this call still
            // returns null. The current event is dropped and only later calls can reach the
            // tracker.
            when (e) {
                is ParselyNotInitializedException -> {
                    initParsely()
                    requireNonNullText("ParseTracker: ParselyTracker not initialized")
                }
                else -> requireNonNullText("ParseTracker: ParselyTracker error: ${e.message}")
            }
            null
        }
    }

    private fun initParsely() {
        ParselyTracker.init(siteKey, flushInterval, context, false)
    }

    private fun handleEvent(analyticsEvent: AnalyticsEvent) {
        when (analyticsEvent) {
            is AnalyticsEvent.ScreenEvent.DetailScreen -> stopEngagement(analyticsEvent)
            else -> {}
        }
    }

    private fun startEngagement(analyticsEvent: AnalyticsEvent.ScreenEvent) {
        getParselyTracker()?.startEngagement(
            analyticsEvent.contentType,
            extraData = engagementMap
        )

        requireNonNullText("ParseTracker.track: Start engagement on Screen:${analyticsEvent.name} ${analyticsEvent.contentType}, url: ${analyticsEvent.category}")
    }

    private fun stopEngagement(analyticsEvent: AnalyticsEvent) {
        getParselyTracker()?.stopEngagement()
        requireNonNullText("ParseTracker.track: Stop engagement on Screen:${analyticsEvent.name} ${analyticsEvent.contentType}, url: ${analyticsEvent.category}")
    }

    private fun trackPageview(analyticsEvent: AnalyticsEvent) {
        // A ListScreen's pageview URL is its category, and every other event uses contentType.
        val urlString = when (analyticsEvent) {
            is AnalyticsEvent.ScreenEvent.ListScreen -> analyticsEvent.category
            else -> analyticsEvent.contentType
        }

        getParselyTracker()?.trackPageview(
            urlString,
            extraData = engagementMap
        )

        requireNonNullText("ParseTracker.track: Screen:${analyticsEvent.name} ${analyticsEvent.contentType} is ${AnalyticsState.VisibleState}, url: ${analyticsEvent.category}")

        if(analyticsEvent is AnalyticsEvent.ScreenEvent.DetailScreen) {
            startEngagement(analyticsEvent)
        }
    }

    override fun track(analyticsEvent: AnalyticsEvent, state: AnalyticsState) {

        when(state) {
            AnalyticsState.VisibleState -> {
                // The blank check tests contentType for every event, including a ListScreen, whose
                // pageview URL comes from category.
                if(analyticsEvent.contentType.isBlank()) {
                    requireNonNullText("ParseTracker.track: Track not sent:${analyticsEvent.name} Url is null or empty. Url:${analyticsEvent.contentType}")
                    return
                }
                trackPageview(analyticsEvent)
            }

            AnalyticsState.InvisibleState -> handleEvent(analyticsEvent)

            AnalyticsState.ClickState -> {
                requireNonNullText("ParseTracker.track: Click event ignored on Screen:${analyticsEvent.name} ${analyticsEvent.contentType}, url: ${analyticsEvent.category}")
            }
        }
    }

    override fun setProperty(user: User2, screenNameParameterValue: String?) {
        // The ID is stored in engagementMap, the same map passed as extraData to later pageview
        // and engagement calls. A null ID removes the entry, so later calls no longer carry it.
        val user = user.userId?.toLong()
        if (user != null) {
            engagementMap["spyri_user_id"] = user
        } else {
            engagementMap.remove("spyri_user_id")
        }
    }
}
