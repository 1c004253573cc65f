/*
 * Checks that a list row's web view loads its embed's URL and takes its height from the embed's
 * percentage of the width it is given.
 */
package ch.welvalia.ui.list.view

import android.view.View
import app.content.Embed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListWebViewTest {

    @Test
    fun listRowPlaysItsEmbedAtTheEmbedsRatio() {
        val view = ListWebView(RuntimeEnvironment.getApplication())
        view.bind(Embed(url = "http://127.0.0.1:18080/embed/video/1008", height = "75%"))
        // The width is exactly 400 and the height is left unspecified, so the row picks its own
        // height: 75% of 400 gives the expected 300.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        assertEquals("http://127.0.0.1:18080/embed/video/1008", shadowOf(view.webView).lastLoadedUrl)
        assertEquals(300, view.measuredHeight)
    }
}
