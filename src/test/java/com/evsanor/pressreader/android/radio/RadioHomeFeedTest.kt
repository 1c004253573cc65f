package com.evsanor.pressreader.android.radio

import android.os.Looper
import android.widget.ListView
import com.evsanor.pressreader.android.core.AudioUrl
import com.evsanor.pressreader.android.flow.articles.ArticleFragment
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesView
import com.evsanor.pressreader.android.view.listview.CommonListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration

/** The home feed's listen, the radio over the feed's provider (HomeFeedRadioDataProvider). */
class RadioHomeFeedTest : SpeechTest() {

    /**
     * The Listen of a home-feed article's menu (in the article reader), with the device's own voice: Android's
     * text-to-speech is given the feed's articles from that one on, in order (headline, then each line), and pause
     * stops it until play.
     */
    @Test
    fun homeFeedListenSpeaksTheFeedsArticlesInOrderAndPauseStopsIt() {
        val main = openMain()
        settle { main.texts().contains("Neue Velowege in der Altstadt") }
        main.tap("Neue Velowege in der Altstadt")
        settle { main.texts().contains("Anna Keller") }
        val tools = (main.screens().filterIsInstance<ArticleFragment>().single().requireView() as ArticlesView).articleToolsBlock
        hostRadioService()
        tools.getChildAt(tools.childCount - 1).performClick()
        settle { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow != null }
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val listen = (0 until menu.adapter.count).single { (menu.adapter.getItem(it) as CommonListItem).mTitle == "Listen" }
        menu.adapter.getView(listen, null, menu).performClick()

        val expected = listOf("Neue Velowege in der Altstadt", "Die Stadt baut bis zum Sommer drei neue Velowege durch die Altstadt.",
            "Der Gemeinderat hat den Kredit am Dienstag ohne Gegenstimme bewilligt.", "Budget 2027 angenommen",
            "Das Parlament hat das Budget 2027 mit einem kleinen Überschuss angenommen.", "Die Steuern bleiben unverändert.")
        fun listenUntil(count: Int) = repeat(200) {
            if (spoken().size >= count) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
        }
        fun playButton() = findView(main.window.decorView) { it.id == R.id.playback_control_play && it.isShown }!!
        listenUntil(4)
        assertEquals(expected.take(4), spoken())

        // Pause: nothing more is spoken while time passes; play goes on to the feed's end.
        playButton().performClick()
        settle { Shadow.extract<ShadowTextToSpeech>(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(4, spoken().size)
        playButton().performClick()
        listenUntil(6)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(expected, spoken())
    }

    /** A feed article read in another language than its original is listened to from its language's file. */
    @Test
    fun aTranslatedArticlesAudioAddressNamesItsLanguage() {
        val url = AudioUrl.create("http://127.0.0.1:18082/radio/", "a1", "fr", "de")
        assertTrue(url, url.startsWith("http://127.0.0.1:18082/radio/a1_fr") && url.endsWith(".mp3") && '$' !in url)
    }
}
