package analytics

import android.app.Application
import auth.User2
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.analytics.base.AnalyticsHub
import io.piano.android.analytics.PianoAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * PianoTracker registered with the analytics hub: clicks and shown pages reach Piano with the
 * reader's id and category, and an invisible page is not sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the tracker alone: the app's start registers its own in the shared hub
class PianoTrackerTest {

    @Test
    fun clicksAndShownPagesReachPianoWithTheReader() {
        val hub = AnalyticsHub()
        val tracker = PianoTracker(RuntimeEnvironment.getApplication())
        hub.addTracker(tracker)
        val piano = PianoAnalytics.getInstance()
        assertEquals("http://127.0.0.1:18080/collect", piano.configuration.collectDomain)

        tracker.setProperty(User2(id = "42", isSubscriber = true), "digital")
        hub.dispatchEvent(AnalyticsEvent.ScreenEvent.RightMenuClick("FAQ"), AnalyticsState.ClickState)
        hub.dispatchEvent(AnalyticsEvent.ScreenEvent.ListScreen("Suisse"), AnalyticsState.VisibleState)
        hub.dispatchEvent(AnalyticsEvent.ScreenEvent.ListScreen("Suisse"), AnalyticsState.InvisibleState)

        val (click, page) = piano.sentEvents
        assertEquals(2, piano.sentEvents.size)
        assertEquals("click.action", click.name)
        assertEquals("RIGHT_MENU_CLICK", click.value("source"))
        assertEquals("42", click.value("user_id"))
        assertEquals("paid", click.value("user_category"))
        assertEquals("digital", click.value("user_subscription"))
        assertEquals("page.display", page.name)
        assertEquals("Suisse", page.value("page"))
        assertEquals("SECTION", page.value("template"))

        // A reader without an account is counted under the installation's id, with no category.
        tracker.setProperty(User2(), null)
        hub.dispatchEvent(AnalyticsEvent.ScreenEvent.RightMenuClick("LOGIN"), AnalyticsState.ClickState)
        val anonymous = piano.sentEvents.last()
        assertEquals(false, (anonymous.value("user_id") as String).isEmpty())
        assertNull(anonymous.value("user_category"))
    }
}
