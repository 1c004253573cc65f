package push

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushOpenHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val launcher = ComponentName(app, "ch.welvalia.ui.activity.SplashActivity")

    private fun opened(data: JSONObject?) = OSNotificationOpenedResult(object : OSNotification() {
        override fun getAdditionalData(): JSONObject? = data
    }, null)

    @Test
    fun tappedPushKeepsItsArticleAndStartsTheApp() {
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val handler = PushOpenHandler(app)

        handler.notificationOpened(opened(JSONObject().put("articleUrl", "https://www.example.org/sport/2026/match")))

        assertEquals("https://www.example.org/sport/2026/match", handler.pendingArticleUrl)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(launcher, started.component)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        handler.consumePendingArticleUrl()
        assertFalse(handler.hasPendingArticleUrl())
    }

    @Test
    fun pushWithoutArticleOpensNothing() {
        val handler = PushOpenHandler(app)

        handler.notificationOpened(opened(JSONObject().put("other", "x")))
        handler.notificationOpened(opened(null))

        assertFalse(handler.hasPendingArticleUrl())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
