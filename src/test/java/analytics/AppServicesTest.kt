package analytics

import android.app.Activity
import android.content.Context
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdItem
import app.list.ad.ListAdapter2
import app.listing.ListItem
import app.ads.AdConfig
import app.crypto.RemoteConfigReader
import ch.welvalia.ConfigKey
import ch.welvalia.WelvaLiaApplication
import ch.welvalia.internal.extensions.detailFromItemIntent
import ch.welvalia.ui.activity.SplashActivity
import ch.welvalia.ui.activity.detail.DetailActivity
import ch.welvalia.ui.activity.main.MainActivity
import com.appnexus.opensdk.XandrAd
import com.cyvazo.android.core.api.Smartlook
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import consent.PrivacyPreferences
import contentserver.ContentServer
import io.didomi.sdk.Didomi
import io.piano.android.analytics.PianoAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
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
        standIns.settle { (main.firstTabTeasers()?.itemCount ?: 0) > 0 }
        // An unpaid reader's home list has ad slots between its teasers.
        assertTrue(main.firstTabTeasers()!!.items!!.any { it is AdItem })
        // The shown section reaches the trackers that the application registered.
        standIns.settle {
            PianoAnalytics.getInstance().sentEvents.drop(pianoEvents).any { it.name == "page.display" } &&
                Smartlook.instance.trackedEvents.drop(smartlookEvents).any { it.first == "view_item_list" }
        }
        assertTrue(PianoAnalytics.getInstance().sentEvents.drop(pianoEvents).any { it.name == "page.display" })
        assertTrue(Smartlook.instance.trackedEvents.drop(smartlookEvents).any { it.first == "view_item_list" })

        // The drawer's privacy entry opens the consent preferences.
        main.privacy()
        assertEquals(preferences + 1, didomi.preferencesShown)
    }

    @Test
    @Config(shadows = [PlayReviews::class], instrumentedPackages = ["com.google.android.play.core.review"])
    fun remoteConfigTurnsTheReviewPromptOnForAnEngagedReader() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        standIns.settle { false }
        // The reader reads a pushed article (an engaged reader) and comes back to the main screen: off by default.
        main.pause()
        val intent = main.get().detailFromItemIntent(null, ListItem(link = "http://127.0.0.1:${ContentServer.PORT}/suisse/1001"), true)
        Robolectric.buildActivity(DetailActivity::class.java, intent).setup().also { standIns.settle { false } }.pause().stop().destroy()
        main.resume()
        standIns.settle { false }
        assertEquals(emptyList<Activity>(), PlayReviews.launched)

        // Remote Config turns the prompt on (the test sets the value as the config's defaults, keeping the others).
        val config = FirebaseRemoteConfig.getInstance()
        val set = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + ("inAppReviewEnabled" to "true"))
        standIns.settle { set.isComplete }
        main.pause().resume()
        standIns.settle { PlayReviews.launched.isNotEmpty() }
        assertEquals(listOf<Activity>(main.get()), PlayReviews.launched)
    }
}

/** Play's in-app review, as the review library's own fake gives it, recording the screens that show its prompt. */
@Implements(ReviewManagerFactory::class)
class PlayReviews {
    companion object {
        val launched = mutableListOf<Activity>()

        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> =
                super.launchReviewFlow(activity, info).also { launched += activity }
        }
    }
}
