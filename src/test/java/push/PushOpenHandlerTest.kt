package push

import android.content.Intent
import android.os.Looper
import app.listing.ListItem
import ch.welvalia.WelvaLiaApplication
import ch.welvalia.ui.activity.SplashActivity
import ch.welvalia.ui.activity.detail.DetailActivity
import ch.welvalia.ui.activity.main.MainActivity
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import contentserver.ContentServer
import org.json.JSONObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppStandIns

/**
 * A tapped push (what OneSignal hands the app's open handler) starts the app again from its launcher,
 * and the splash screen opens the push's article with the main screen under it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvaLiaApplication::class)
class PushOpenHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIns = AppStandIns()

    private fun opened(data: JSONObject?) = OSNotificationOpenedResult(object : OSNotification() {
        override fun getAdditionalData(): JSONObject? = data
    }, null)

    private fun nextStarted(): Intent? {
        repeat(300) { // up to 15 s: past the prefetch timeout (5 s) that ends the splash's wait at the latest
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun tappedPushOpensItsArticleOverTheMainScreen() {
        // The app's own start: the splash screen opens the main screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
        val handler = splash.pushOpenHandler

        // A push without an article opens nothing.
        handler.notificationOpened(opened(JSONObject().put("other", "x")))
        handler.notificationOpened(opened(null))
        assertFalse(handler.hasPendingArticleUrl())
        assertNull(shadowOf(app).nextStartedActivity)

        val article = "http://127.0.0.1:${ContentServer.PORT}/suisse/1001"
        handler.notificationOpened(opened(JSONObject().put("articleUrl", article)))

        val launch = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, launch.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            launch.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()

        // The article's screen with the main screen as its parent, then nothing pending.
        val stack = generateSequence { nextStarted() }.take(2).associateBy { it.component?.className }
        assertEquals(setOf(MainActivity::class.java.name, DetailActivity::class.java.name), stack.keys)
        val detail = stack.getValue(DetailActivity::class.java.name)
        assertEquals(article, (detail.getSerializableExtra("item") as ListItem).link)
        assertTrue(detail.getBooleanExtra("EXTRA_OPENED_FROM_PUSH", false))
        assertFalse(handler.hasPendingArticleUrl())
    }
}
