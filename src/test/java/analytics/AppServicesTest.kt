package analytics

import android.os.Looper
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdItem
import app.list.ad.ListAdapter2
import java.time.Duration
import app.ads.AdConfig
import app.crypto.RemoteConfigReader
import ch.welvalia.ConfigKey
import ch.welvalia.WelvaLiaApplication
import ch.welvalia.ui.activity.SplashActivity
import ch.welvalia.ui.activity.main.MainActivity
import com.appnexus.opensdk.XandrAd
import com.cyvazo.android.core.api.Smartlook
import consent.PrivacyPreferences
import io.didomi.sdk.Didomi
import io.piano.android.analytics.PianoAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppStandIns

/**
 * The services the app's start sets going: the consent notice (and the drawer's privacy settings), the
 * ad SDK with ad slots between the home list's teasers, and the analytics trackers that hear the main
 * screen's shown section.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvaLiaApplication::class)
class AppServicesTest {
    @get:Rule
    val standIns = AppStandIns()

    /** Runs the main looper with its clock going on (frames lay the tab pager out), and lets background work run. */
    private fun settle(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(50)
        }
    }

    /** The teaser list of the tab pager's first page (the pager is a RecyclerView too). */
    private fun MainActivity.firstTabTeasers(): ListAdapter2? = supportFragmentManager.findFragmentByTag("f0")?.view
        ?.allViews?.filterIsInstance<RecyclerView>()?.firstOrNull { it.adapter is ListAdapter2 }?.adapter as ListAdapter2?

    @Test
    fun startSetsUpConsentAdsAndTrackers() {
        // The stand-ins are one per process and earlier tests may have used them: count from here.
        val didomi = Didomi.getInstance()
        val notices = didomi.noticeShown
        val preferences = didomi.preferencesShown
        val pianoEvents = PianoAnalytics.getInstance().sentEvents.size
        val smartlookEvents = Smartlook.instance.trackedEvents.size

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The consent notice with the bundled notice id, and the ad SDK with the configured member.
        assertEquals(PrivacyPreferences.getNoticeId(), didomi.parameters?.noticeId)
        assertEquals(notices + 1, didomi.noticeShown)
        assertEquals((RemoteConfigReader.getValue(ConfigKey.ADS_APPNEXUS_MEMBER_ID) as Number).toInt(), XandrAd.memberId)
        assertTrue(AdConfig.isListAdsEnabled())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { (main.firstTabTeasers()?.itemCount ?: 0) > 0 }
        // An unpaid reader's home list has ad slots between its teasers.
        assertTrue(main.firstTabTeasers()!!.items!!.any { it is AdItem })
        // The shown section reaches the trackers that the application registered.
        settle { PianoAnalytics.getInstance().sentEvents.drop(pianoEvents).any { it.name == "page.display" } }
        assertTrue(PianoAnalytics.getInstance().sentEvents.drop(pianoEvents).any { it.name == "page.display" })
        assertTrue(Smartlook.instance.trackedEvents.drop(smartlookEvents).any { it.first == "view_item_list" })

        // The drawer's privacy entry opens the consent preferences.
        main.privacy()
        assertEquals(preferences + 1, didomi.preferencesShown)
    }
}
