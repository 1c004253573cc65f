package com.evsanor.pressreader.android.newspaperview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.bumptech.glide.load.Options
import com.evsanor.pressreader.android.NewspaperView
import com.evsanor.pressreader.android.core.graphics.glide.pdf.page.PdfPageLoader
import com.evsanor.pressreader.android.core.graphics.glide.pdf.page.PdfPageLoaderModel
import com.evsanor.pressreader.android.core.layout.IssueLayout
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.pageslider.PageSliderCompactPageViewHolder
import com.evsanor.pressreader.android.pageslider.PageSliderPageView
import com.evsanor.pressreader.android.reading.nativeflow.SmartPopupWindow
import com.evsanor.pressreader.android.view.listview.CommonListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest
import java.time.Duration

/**
 * From the e-paper tab, My library opens a downloaded issue in the page reader on page 1, drawn from the
 * issue's PDF; a key turns to page 2, the page slider goes to page 3, and a tap on an article's title opens its popup.
 */
class NewspaperViewTest : EpaperAppTest() {

    /** The SDK's library outlives the test (one database for the JVM): the issue ordered here leaves it again. */
    @After
    fun deleteOrderedIssue() = deleteOrdered("wmag")

    @Test
    fun aDownloadedIssueOpensOnItsFirstPageAndTurnsByKeySliderAndShowsAnArticlesPopup() {
        onWifi()
        val main = openMain()
        settle { main.texts().contains("WelvaLia Magazin") }
        main.tap("WelvaLia Magazin")
        val library = ServiceLocator.getInstance().myLibraryCatalog
        settle { library.findItemsByCid("wmag").isNotEmpty() }
        main.tap("My library")
        settle { main.texts().contains("WelvaLia Magazin") }
        // The download (license, PDF, layout, page images) and the layout's load run on the SDK's threads.
        fun ready() = library.run { resetLoaded(); findItemsByCid("wmag").single().isReady }
        repeat(3) { settle { ready() } }
        assertTrue("downloaded", ready())
        main.tap("WelvaLia Magazin")

        val reader = Robolectric.buildActivity(NewspaperView::class.java, shadowOf(main).nextStartedActivity).setup().get()
        repeat(3) { settle { reader.renderView?.currentPage != null || reader.isFinishing } }
        val view = checkNotNull(reader.renderView) { "the reader shows no page (finishing: ${reader.isFinishing})" }
        assertEquals(1, view.currentPage.number)
        assertEquals("1 / 3", reader.binding.pageViewToolbar.binding.titleCurrentPosition.text.toString())
        // Page 1 is drawn from the PDF: its text shows dark on the white page (the page images are plain grey).
        assertTrue("page 1 drawn", darkPixels(view) > 500)

        reader.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals(2, view.currentPage.number)
        assertEquals("2 / 3", reader.binding.pageViewToolbar.binding.titleCurrentPosition.text.toString())

        reader.binding.pageViewToolbar.binding.icPageSlider!!.performClick()
        fun pageThree() = findView(reader.binding.pageSlider) { it is PageSliderPageView && it.page?.number == 3 && it.isShown }
        // The slider's list lays its thumbnails out on the next frames.
        for (frame in 0 until 40) {
            if (pageThree() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        pageThree()!!.performClick()
        assertEquals(3, view.currentPage.number)

        // A tap on the first article's title (the layout's region 40,100 520x40 of the 600x800 page) opens its popup.
        val scale = minOf(view.width / 600f, view.height / 800f)
        val x = (view.width - 600 * scale) / 2 + 300 * scale
        val y = (view.height - 800 * scale) / 2 + 120 * scale
        tap(view, x, y)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue("the article's popup: $popup", popup is SmartPopupWindow && popup.isShowing)
        val actions = (popup!!.contentView as ListView).adapter
        assertTrue((0 until actions.count).any { (actions.getItem(it) as CommonListItem).mTitle == "Copy" })
    }

    @Test
    fun theCompactSliderNamesASectionOnItsFirstPageOnly() {
        val pages = listOf(Page(1), Page(2)).onEach { it.mSection = "News" }
        val layout = object : IssueLayout() { init { mPages = pages } }
        pages.forEach { it.mIssueLayout = layout }
        val context = RuntimeEnvironment.getApplication()
        val holder = PageSliderCompactPageViewHolder(LayoutInflater.from(context).inflate(R.layout.page_slider_compact_pages, null))
        val label = TextView(context)
        holder.setPageGroupName(pages[0], label)
        assertEquals(View.VISIBLE, label.visibility)
        holder.setPageGroupName(pages[1], label)
        assertEquals(View.INVISIBLE, label.visibility)
    }

    /** A page drawn to fit its width is stored apart from the same page stretched to the same size. */
    @Test
    fun aPageDrawnToFitItsWidthIsCachedApartFromTheStretchedPage() {
        val page = Page(1)
        fun diskKey(byWidthOnly: Boolean) = MessageDigest.getInstance("SHA-256").also { digest ->
            PdfPageLoader().buildLoadData(PdfPageLoaderModel(null, page, false, byWidthOnly), 300, 400, Options())
                .sourceKey.updateDiskCacheKey(digest)
        }.digest().toList()
        assertNotEquals(diskKey(false), diskKey(true))
    }

    private fun darkPixels(view: NewspaperRenderView): Int {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        var dark = 0
        for (py in 0 until bitmap.height) for (px in 0 until bitmap.width) {
            val c = bitmap.getPixel(px, py)
            if (Color.red(c) < 60 && Color.green(c) < 60 && Color.blue(c) < 60) dark++
        }
        return dark
    }

    private fun tap(view: NewspaperRenderView, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
