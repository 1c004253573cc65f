package consent

import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import io.didomi.sdk.Didomi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentControllerTest {
    @Test
    fun noticeIsSetUpAndPrivacyPreferencesOpen() {
        val events = mutableListOf<String>()
        val controller = ConsentController()
        controller.setListener(object : ConsentListener {
            override fun onConsentSaved() { events += "saved" }
            override fun onConsentCancelled() { events += "cancelled" }
        })

        // The stand-in is one per process, and earlier tests may have shown it: count from here.
        val noticesBefore = Didomi.getInstance().noticeShown
        val preferencesBefore = Didomi.getInstance().preferencesShown
        controller.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        controller.setupUI(activity)
        controller.showPreferences(activity)

        // The consent platform is ready with the bundled api key and notice, and reports once.
        assertEquals(listOf("cancelled"), events)
        assertEquals(PrivacyPreferences.getNoticeId(), Didomi.getInstance().parameters?.noticeId)
        assertEquals(noticesBefore + 1, Didomi.getInstance().noticeShown)
        assertEquals(preferencesBefore + 1, Didomi.getInstance().preferencesShown)
    }
}
