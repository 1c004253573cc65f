/*
 * Lays out a TextBlockView from HTML with two links, then taps each link by its place on screen.
 * The test checks that a definition link and a web link reach different listener callbacks, in tap
 * order. Native graphics give real text measures, so the computed position falls on the intended
 * characters.
 */
package ch.welvalia.ui.detail.view

import android.os.SystemClock
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import app.content.Image2
import app.model.Author
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextBlockViewTest {

    /**
     * Each entry is prefixed with the callback's kind, so one list checks both which callback ran
     * and with what value.
     */
    private val clicked = mutableListOf<String>()

    private val listener = object : DetailBlockListener {
        override fun onLinkClicked(url: String) { clicked += "link $url" }
        override fun onDefinitionClicked(id: String) { clicked += "definition $id" }
        override fun onImageClicked(image: Image2) {}
        override fun onAuthorClicked(author: Author) {}
        override fun onContentEndReached() {}
        override fun onPaywallEmbedVisible(webView: WebView, url: String) {}
        override fun onScrollLocked() {}
        override fun onRelatedItemClicked(item: app.content.RelatedItem) {}
    }

    private fun TextBlockView.tapOn(linkText: String) {
        val spanned = text as Spanned
        // Picks the span whose covered text equals the label. first fails if no such link exists.
        val span = spanned.getSpans(0, spanned.length, URLSpan::class.java).first {
            spanned.substring(spanned.getSpanStart(it), spanned.getSpanEnd(it)) == linkText
        }
        // One character past the span's start keeps the touch inside the link rather than on its
        // edge with the text before it.
        val offset = spanned.getSpanStart(span) + 1
        val x = layout.getPrimaryHorizontal(offset) + totalPaddingLeft
        // Two pixels below the top of the link's line, plus top padding: inside the line yet clear
        // of the line above it.
        val y = (layout.getLineTop(layout.getLineForOffset(offset)) + 2 + totalPaddingTop).toFloat()
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        // Lets the double-tap timeout pass after each tap, so the second tap isn't read as the
        // second half of a double tap.
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 10L, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    @Test
    fun tappingAGlossaryTermOrALinkReachesTheListener() {
        val view = TextBlockView(RuntimeEnvironment.getApplication())
        view.blockListener = listener
        // The definition scheme link carries the id def-7 and should go to onDefinitionClicked.
        // The https link should go to onLinkClicked with the whole address.
        view.setText("Le <a href=\"definition://def-7\">franc fort</a> pèse. Voir <a href=\"https://news.example/suisse/1002\">le budget</a>.")
        // A fixed 2000 px width with unspecified height gives the view a text layout. Without
        // measuring and laying it out, layout would be null and tapOn could not place a touch. The
        // wide width also keeps the short text on one line.
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        view.tapOn("franc fort")
        view.tapOn("le budget")

        // The order matches the taps, so each link fired once and only its own callback ran.
        assertEquals(listOf("definition def-7", "link https://news.example/suisse/1002"), clicked)
    }
}
