package com.evsanor.pressreader.android.newspaperview

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ListView
import android.widget.TextView
import com.evsanor.pressreader.android.flow.articles.ArticleFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.reading.nativeflow.SmartPopupWindow
import com.evsanor.pressreader.android.view.listview.CommonListItem
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The page reader's article popup translates the article tapped: Translate opens it in the article
 * reader with the languages of its page (ArticleDetailsViewListenerImpl.showTranslateMenu), and English shows it
 * translated (the services stand-in's [en] text).
 */
class PageReaderTranslateTest : EpaperAppTest() {

    /** The SDK's library outlives the test (one database for the JVM): the issue ordered here leaves it again. */
    @After
    fun deleteOrderedIssue() = deleteOrdered("wmag")

    @Test
    fun thePopupsTranslateShowsTheTappedArticleTranslated() {
        val main = openMainTranslating()
        val reader = main.openIssueInReader()
        val view = checkNotNull(reader.renderView) { "the reader shows no page (finishing: ${reader.isFinishing})" }

        // The first article's title on page 1 (the layout's region 40,100 520x40 of the 600x800 page), its popup's Translate.
        val scale = minOf(view.width / 600f, view.height / 800f)
        val time = SystemClock.uptimeMillis()
        val x = (view.width - 600 * scale) / 2 + 300 * scale
        val y = (view.height - 800 * scale) / 2 + 120 * scale
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as SmartPopupWindow
        val actions = (popup.contentView as ListView).adapter
        val translate = (0 until actions.count).first { (actions.getItem(it) as CommonListItem).mTitle == "Translate" }
        actions.getView(translate, null, popup.contentView as ListView).performClick()

        // The article reader opens on the article and offers the languages the client configuration pairs with German.
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(reader.dialogRouter?.topBaseFragment is ArticleFragment)
        val list = findView(ShadowDialog.getLatestDialog().window!!.decorView) { it is ListView } as ListView
        val english = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "English" }
        list.performItemClick(list.adapter.getView(english, null, list), english, list.adapter.getItemId(english))
        fun texts() = mutableListOf<String>().also { texts -> findView(reader.window.decorView) { (it as? TextView)?.let { v -> texts += v.text.toString() }; false } }
        // The page shows the translation as its frames go on.
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); texts().contains("[en] Front: WelvaLia Magazin of 2026-12-01") }
        assertTrue(texts().toString(), texts().contains("[en] Front: WelvaLia Magazin of 2026-12-01"))
    }
}
