package analytics

import auth.User2
import ch.welvalia.internal.analytics.base.AnalyticsEvent.ScreenEvent.DetailScreen
import ch.welvalia.internal.analytics.base.AnalyticsHub
import com.parsely.parselyandroid.ParselyTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Parse.ly tracker registered with the analytics hub: a shown article is a page view with the
 * signed-in user and starts an engagement that ends when the article is hidden; an event without a
 * URL sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ParseTrackerTest {

    @Test
    fun shownArticleIsAPageViewAndEngagedUntilHidden() {
        val hub = AnalyticsHub()
        hub.addTracker(ParseTracker(RuntimeEnvironment.getApplication()))
        hub.identifyUser(User2(userId = "42"), null)
        val article = DetailScreen("sport", "https://www.example.org/sport/match")
        val parsely = ParselyTracker.sharedInstance()
        // The stand-in and the hub's trackers are one per process (each app an earlier test started added its own
        // Parse.ly tracker): count from here, one view per address.
        val earlierViews = parsely.pageViews.size

        hub.dispatchEvent(article, AnalyticsState.VisibleState)
        hub.dispatchEvent(DetailScreen("sport", ""), AnalyticsState.VisibleState)

        assertEquals("localhost", parsely.siteId)
        val view = parsely.pageViews.drop(earlierViews).distinctBy { it.url }.single()
        assertEquals("https://www.example.org/sport/match", view.url)
        assertEquals(mapOf("spyri_user_id" to 42L), view.extraData)
        assertEquals("https://www.example.org/sport/match", parsely.engagement?.url)

        hub.dispatchEvent(article, AnalyticsState.InvisibleState)

        assertNull(parsely.engagement)
    }
}
