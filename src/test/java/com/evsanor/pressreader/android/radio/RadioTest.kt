package com.evsanor.pressreader.android.radio

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.service.media.MediaBrowserService
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.test.core.app.ApplicationProvider
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.mylibrary.MyLibraryController
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.radio.v2.service.RadioService
import com.evsanor.pressreader.android.radio.v2.ui.RadioFragment
import com.evsanor.pressreader.android.core.net.XmlSaxShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/**
 * Listening. The radio screen plays an issue's articles (get-newspaper-radio of the services stand-in)
 * one after the other in RadioService; Android's media player (its Robolectric shadow) is given each article's
 * audio, and the screen's pause stops it (the text-to-speech route: [RadioSpeechTest]). The service is bound as Android would bind it, its media session routed
 * by [MediaSessionHostShadow].
 */
@Config(shadows = [XmlSaxShadow::class, MediaSessionHostShadow::class, MediaSessionHostShadow.ControllerShadow::class])
class RadioTest : EpaperAppTest() {

    private var service: ServiceController<RadioService>? = null
    private val players = mutableListOf<MediaPlayer>()
    private val played = mutableListOf<DataSource>()

    /** Android binds the radio screen's media browser to RadioService, which runs in this process. */
    private fun hostRadioService() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val component = ComponentName(context, RadioService::class.java)
        val intent = Intent(MediaBrowserService.SERVICE_INTERFACE).setComponent(component)
        val controller = Robolectric.buildService(RadioService::class.java, intent).create().also { service = it }
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, component, controller.get().onBind(intent))
        // The media player plays each audio address for three seconds.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        ShadowMediaPlayer.setMediaInfoProvider { source -> played += source; ShadowMediaPlayer.MediaInfo(3000, 0) }
    }

    @After
    fun stopRadio() {
        service?.destroy()
        ServiceLocator.getInstance().myLibraryCatalog.findItemsByCid("wmag").forEach { it.delete() }
    }

    /** From the e-paper tab, My library's listen of WelvaLia Magazin of 2026-12-01: the radio screen plays its first article. */
    private fun listenFromMyLibrary(): Main {
        val main = openMain()
        settle { main.texts().contains("WelvaLia Magazin") }
        hostRadioService()
        val newspaper = ServiceLocator.getInstance().newspaperProvider.getNewspaper("wmag")
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2026-12-01")
        object : MyLibraryController(main) {}.radioClick(newspaper, date, ServiceLocator.getInstance().serviceManager.primaryService)
        settle { main.screens().any { it is RadioFragment } && played.isNotEmpty() }
        return main
    }

    private val issue = "http://127.0.0.1:18082/radio/wmag2026120100000000001001"

    /** The issue's articles (the services' layout of WelvaLia Magazin of 2026-12-01): page, region and headline. */
    private val headlines = listOf("Front", "News", "Culture").flatMap { section ->
        listOf("$section: WelvaLia Magazin of 2026-12-01", "The monthly ${section.lowercase()} from CH")
    }

    @Test
    fun myLibraryListenPlaysTheIssueArticleAfterArticlePausesAndStepsThroughArticlesAndSections() {
        val main = listenFromMyLibrary()
        assertEquals(listOf(DataSource.toDataSource("$issue/p1a0.wav")), played)
        settle { main.texts().contains(headlines[0]) }
        assertTrue(main.texts().toString(), main.texts().contains(headlines[0]))
        assertTrue(players.last().isPlaying)

        // The first article ends: the second one plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        settle { played.size == 2 && main.texts().contains(headlines[1]) }
        assertEquals(DataSource.toDataSource("$issue/p1a1.wav"), played.last())
        assertTrue(main.texts().toString(), main.texts().contains(headlines[1]))

        // Pause: the player stops, and nothing plays on while time passes.
        main.tapView(R.id.playback_control_play)
        settle { !players.last().isPlaying }
        assertFalse(players.last().isPlaying)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(2, played.size)

        // Play again: the second article goes on to its end, then the third one (the next section's first) plays.
        main.tapView(R.id.playback_control_play)
        settle { players.last().isPlaying }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        settle { played.size == 3 && main.texts().contains(headlines[2]) }
        assertEquals(DataSource.toDataSource("$issue/p2a0.wav"), played.last())
        assertTrue(main.texts().toString(), main.texts().contains(headlines[2]))

        // Previous and next step through the articles (back over a section's start: the previous section's last
        // article), a long press through the sections (Front: page 1's articles, News: page 2's).
        fun step(id: Int, long: Boolean, region: String, title: String) {
            val count = played.size
            findView(main.window.decorView) { it.id == id && it.isShown }!!.run { if (long) performLongClick() else performClick() }
            settle { played.size > count && main.texts().contains(title) }
            assertEquals(DataSource.toDataSource("$issue/$region.wav"), played.last())
            assertTrue(main.texts().toString(), main.texts().contains(title))
        }
        step(R.id.playback_control_prev, false, "p1a1", headlines[1])
        step(R.id.playback_control_prev, false, "p1a0", headlines[0])
        step(R.id.playback_control_next, false, "p1a1", headlines[1])
        step(R.id.playback_control_next, true, "p2a0", headlines[2])
        // The radio remembers where it is in an issue (the next listen goes on from there): back to the start.
        step(R.id.playback_control_prev, true, "p1a0", headlines[0])
    }

    @Test
    fun theRadioPlaysInTheForegroundWithItsNotificationAndAnswersAMediaBrowser() {
        val main = openMain()
        settle { main.texts().contains("WelvaLia Magazin") }
        hostRadioService()
        // A media browser (as Android Auto is) connects and browses the radio's tree.
        val context = ApplicationProvider.getApplicationContext<Application>()
        var controller: MediaControllerCompat? = null
        lateinit var browser: MediaBrowserCompat
        browser = MediaBrowserCompat(context, ComponentName(context, RadioService::class.java), object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                controller = MediaControllerCompat(context, browser.sessionToken)
            }
        }, null)
        browser.connect()
        settle { controller != null }
        val children = mutableMapOf<String, List<String?>>()
        fun browse(id: String): List<String?>? {
            browser.subscribe(id, object : MediaBrowserCompat.SubscriptionCallback() {
                override fun onChildrenLoaded(parentId: String, items: MutableList<MediaBrowserCompat.MediaItem>) {
                    children[parentId] = items.map { it.mediaId }
                }

                override fun onError(parentId: String) {
                    children[parentId] = emptyList()
                }
            })
            settle { id in children }
            return children[id]
        }
        assertEquals(listOf("id_my_library", "id_top_publications", "id_top_stories"), browse("/"))
        assertEquals(listOf("id_recent", "id_downloaded"), browse("id_my_library"))
        assertEquals(listOf("id_magazines", "id_newspapers"), browse("id_top_publications"))
        assertEquals(listOf("wmag|20261201"), browse("id_magazines"))
        // Offline, the top stories cannot be fetched: the browse is answered all the same (an error, no items).
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(emptyList<String>(), browse("id_top_stories"))
        shadowOf(connectivity).setActiveNetworkInfo(network)

        // Playing the browsed issue: the service goes to the foreground with the media notification.
        controller!!.transportControls.playFromMediaId("wmag|20261201", null)
        val radio = shadowOf(service!!.get())
        settle { radio.lastForegroundNotification != null }
        val playing = radio.lastForegroundNotification!!
        assertEquals(headlines[0], playing.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(listOf("Previous article", "Pause", "Next article"), playing.actions.map { it.title.toString() })
        assertTrue(players.last().isPlaying)

        // Paused: out of the foreground, the notification offers Play.
        controller!!.transportControls.pause()
        settle { radio.isForegroundStopped }
        assertFalse(players.last().isPlaying)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Previous article", "Play", "Next article"), notifications.last().actions.map { it.title.toString() })

        // Picked again: the player before is released.
        controller!!.transportControls.playFromMediaId("wmag|20261201", null)
        settle { players.size > 1 }
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.first()).state)
        browser.disconnect()
    }

    private fun Main.tapView(id: Int) {
        findView(window.decorView) { it.id == id && it.isShown }!!.performClick()
    }
}
