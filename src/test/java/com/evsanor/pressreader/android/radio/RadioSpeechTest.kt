package com.evsanor.pressreader.android.radio

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.service.media.MediaBrowserService
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evsanor.pressreader.android.NewspaperView
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.net.XmlSaxShadow
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.flow.articles.ArticleFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.radio.v2.service.RadioService
import com.evsanor.pressreader.android.radio.v2.ui.RadioFragment
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesView
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.view.listview.CommonListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration
import java.util.Locale

/** The text-to-speech route: the radio reads the articles of the downloaded issue's layout. */
class RadioSpeechTest : SpeechTest() {

    /** The issue's articles (the services' layout of WelvaLia Magazin of 2026-12-01): their headlines. */
    private val headlines = listOf("Front", "News", "Culture").flatMap { section ->
        listOf("$section: WelvaLia Magazin of 2026-12-01", "The monthly ${section.lowercase()} from CH")
    }

    /**
     * The page reader's listen of a downloaded issue, where the reader chose the device's own voice: Android's
     * text-to-speech is given each article of the issue's layout in order (its headline, then its text line by line),
     * the screen shows the article it reads, and pause stops it until play.
     */
    @Test
    fun pageReaderListenSpeaksTheIssueArticlesInOrderAndPauseStopsIt() {
        val main = openMain()
        settle { main.texts().contains("WelvaLia Magazin") }
        main.tap("WelvaLia Magazin")
        val library = ServiceLocator.getInstance().myLibraryCatalog
        settle { library.findItemsByCid("wmag").isNotEmpty() }
        main.tap("My library")
        settle { main.texts().contains("WelvaLia Magazin") }
        fun ready() = library.run { resetLoaded(); findItemsByCid("wmag").single().isReady }
        repeat(3) { settle { ready() } }
        main.tap("WelvaLia Magazin")
        val reader = Robolectric.buildActivity(NewspaperView::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val listen = reader.binding.pageViewToolbar.binding.ivToolsListen
        settle { listen.isShown }
        hostRadioService()
        listen.performClick()

        // Each article: its headline and its three lines (one sentence each), after the silences between them.
        val expected = headlines.mapIndexed { i, headline ->
            val section = listOf("Front", "News", "Culture")[i / 2]
            listOf(headline, "WelvaLia Magazin, 2026-12-01, page ${i / 2 + 1} ($section).", "A monthly issue in Deutsch,",
                "story ${i % 2 + 1} of the ${section.lowercase()} section.")
        }
        fun listenUntil(count: Int) = repeat(400) {
            if (spoken().size >= count) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
        fun shows(text: String) = findView(reader.window.decorView) { it is TextView && it.isShown && it.text.toString() == text } != null
        listenUntil(9)
        assertEquals(expected.take(2).flatten() + headlines[2], spoken())
        assertTrue(shows(headlines[2]))

        // Pause: nothing more is spoken while time passes.
        findView(reader.window.decorView) { it.id == R.id.playback_control_play && it.isShown }!!.performClick()
        settle { Shadow.extract<ShadowTextToSpeech>(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(9, spoken().size)

        // Play: the third article goes on, then the rest of the issue in order.
        findView(reader.window.decorView) { it.id == R.id.playback_control_play && it.isShown }!!.performClick()
        listenUntil(24)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(expected.flatten(), spoken())
        assertTrue(shows(headlines[5]))
    }
}
