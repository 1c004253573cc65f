/*
 * Opens an outside teaser and a cartoon and checks that each loads as a web page. For the teaser
 * it also checks that the bookmark button shows and that sharing sends the page's address and
 * title.
 */
package ch.welvalia.ui.activity.webview

import android.content.Intent
import android.view.View
import android.webkit.WebView
import ch.welvalia.IdResources
import ch.welvalia.ui.gallery.ReadingScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An outside teaser and a cartoon open as web pages, with share and bookmark in the toolbar. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest : ReadingScreenTest() {

    /**
     * Null until the web view has loaded a page, so callers settle on it before reading it.
     */
    private fun DetailWebViewActivity.loaded(): String? = shadowOf(findViewById<WebView>(IdResources.web_view)).lastLoadedUrl

    @Test
    fun aTeaserAndACartoonOpenAsWebPagesToShare() {
        mainOn("Monde").tap("La météo des Alpes")
        val teaser = follow(DetailWebViewActivity::class.java)
        settle { teaser.loaded() != null }
        // Only the start of the address is checked, because the loaded address may carry more than
        // the one that is shared.
        assertTrue(teaser.loaded(), teaser.loaded()!!.startsWith("http://127.0.0.1:18080/pages/meteo"))
        assertEquals(View.VISIBLE, teaser.findViewById<View>(IdResources.bookmark).visibility)
        teaser.findViewById<View>(IdResources.share).performClick()
        // The share goes out as a chooser, whose EXTRA_INTENT holds the send intent with the text
        // and subject.
        val share = started().single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://127.0.0.1:18080/pages/meteo", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("La météo des Alpes", share.getStringExtra(Intent.EXTRA_SUBJECT))

        // Opinions is the custom page of the bottom bar.
        mainOn("À la une").apply { tap("Opinions") }.tap("Le dessin de la semaine")
        // The follow of the cartoon sits in the same test as the teaser, so follow must take the
        // next started activity, not the first one.
        val cartoon = follow(DetailWebViewActivity::class.java)
        settle { cartoon.loaded() != null }
        assertTrue(cartoon.loaded(), cartoon.loaded()!!.startsWith("http://127.0.0.1:18080/opinions/4002"))
    }
}
