package ch.welvalia.ui.activity.webview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.listing.ListItem
import ch.welvalia.IdResources
import ch.welvalia.ui.activity.detail.DetailActivity
import ch.welvalia.ui.gallery.ReadingScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The links of an article's text, tapped: another article opens in the app, a tweet and a mail
 * address go to their apps, another page opens in the app's web view; and the article is shared.
 */
// Real text measures (native graphics), so a tap lands on the link under the finger.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ArticleLinksTest : ReadingScreenTest() {

    /** Taps the link [label] in the article's text, as a finger would; the tap counts once no double tap can follow. */
    private fun Activity.tapLink(label: String) {
        settle { linked(label) != null }
        val text = linked(label)!!
        val offset = text.text.indexOf(label) + 1
        val line = text.layout.getLineForOffset(offset)
        val x = text.layout.getPrimaryHorizontal(offset) + text.totalPaddingLeft
        val y = (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f + text.totalPaddingTop
        val now = SystemClock.uptimeMillis()
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun Activity.linked(label: String): TextView? = shown().filterIsInstance<TextView>().firstOrNull { view ->
        val text = view.text as? Spanned
        text?.getSpans(0, text.length, URLSpan::class.java)?.any { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == label } == true
    }

    @Test
    fun theLinksOfAnArticleOpenTheirTargetsAndTheArticleIsShared() {
        mainOn("Suisse").tap("Le Léman Express fête ses cinq ans")
        val article = follow(DetailActivity::class.java)

        article.tapLink("Les glaciers")
        val other = started().single()
        assertEquals(DetailActivity::class.java.name, other.component?.className)
        assertTrue((other.getSerializableExtra("item") as ListItem).link!!.endsWith("/suisse/1003"))

        article.tapLink("le tweet")
        val tweet = started()
        assertEquals(tweet.toString(), "https://twitter.com/welvalia/status/1", tweet.singleOrNull { it.action == Intent.ACTION_VIEW }?.dataString)

        article.tapLink("la rédaction")
        val mail = started()
        assertEquals(mail.toString(), "mailto:redaction@localhost", mail.singleOrNull { it.action == Intent.ACTION_VIEW }?.dataString)

        article.tapLink("l'horaire")
        val page = follow(WebViewActivity::class.java)
        settle { shadowOf(page.findViewById<WebView>(IdResources.web_view)).lastLoadedUrl != null }
        // The app takes a link's http address over https.
        assertEquals("https://localhost:18080/pages/horaire", shadowOf(page.findViewById<WebView>(IdResources.web_view)).lastLoadedUrl)

        article.findViewById<View>(IdResources.share).performClick()
        val share = started().single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://127.0.0.1:18080/suisse/1001", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Le Léman Express fête ses cinq ans", share.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
