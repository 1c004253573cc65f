package com.evsanor.pressreader.android.reading

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.flow.articles.ArticleFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.reading.nativeflow.SmartPopupWindow
import com.evsanor.pressreader.android.reading.nativeflow.dialog.FontSettingsDialog
import com.evsanor.pressreader.android.reading.nativeflow.flows.TextViewFeedView
import com.evsanor.pressreader.android.reading.nativeflow.views.toc.view.TocPopup
import com.evsanor.pressreader.android.view.listview.CommonListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * From the e-paper tab, the page reader's switch shows the downloaded issue's text view (NativeSmartFlow
 * with TextViewFeedView); its table of contents goes to a section and an article opens in the article reader. The
 * font size: the text view's font tool (FontSettingsDialog) makes the articles' text larger. An
 * article's Translate in the text view opens it translated in the article reader (ArticleFragment's translation).
 */
class IssueTextViewTest : EpaperAppTest() {

    @After
    fun deleteOrderedIssue() = deleteOrdered("wmag")

    @Test
    fun thePageReadersSwitchShowsTheIssuesTextWhoseContentsGoToASectionInALargerFont() {
        onWifi()
        val main = openMain()
        settle { main.texts().contains("WelvaLia Magazin") }
        val reader = main.openIssueInReader()

        reader.binding.pageViewToolbar.binding.toolsSwitchToSf.performClick()
        val flow = checkNotNull(reader.textFlow)
        val feed = findView(flow) { it is TextViewFeedView } as TextViewFeedView
        fun shown(prefix: String) = findView(feed) { it is TextView && it.isShown && it.text.startsWith(prefix) }
        frames { shown("Front: WelvaLia Magazin") != null }
        assertTrue("the issue's first article", shown("Front: WelvaLia Magazin") != null)

        // Font size: the text view's font tool sets a larger size, which the cards shown next take.
        val size = (shown("Front: WelvaLia Magazin") as TextView).textSize
        findView(feed) { it.id == R.id.tools_font && it.hasOnClickListeners() }!!.performClick()
        val font = ShadowDialog.getLatestDialog() as FontSettingsDialog
        frames { findView(font.window!!.decorView) { it is SeekBar } != null }
        val seek = findView(font.window!!.decorView) { it is SeekBar } as SeekBar
        shadowOf(seek).onSeekBarChangeListener.onProgressChanged(seek, seek.progress + 2, true)
        font.dismiss()

        // The contents list the sections; Culture (page 3) goes to its page in the text.
        feed.findViewById<View>(R.id.toolbar_menu_toc).performClick()
        val toc = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as TocPopup
        frames { findView(toc.contentView) { it is TextView && it.text.toString() == "Culture" } != null }
        var culture: View? = findView(toc.contentView) { it is TextView && it.text.toString() == "Culture" }
        while (culture != null && !culture.hasOnClickListeners()) culture = culture.parent as? View
        culture!!.performClick()
        frames { false }
        assertEquals(3, reader.myLibraryItem!!.currentPageNumber)
        val list = feed.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)
        val top = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        assertTrue("the text at Culture: ${shownTexts(list)}", shownTexts(list).any { it.startsWith("Culture: WelvaLia Magazin") })
        assertTrue(top > 0)
        assertTrue("larger text", (shown("Culture: WelvaLia Magazin") as TextView).textSize > size)

        // An article of the text opens in the article reader over it.
        var article: View? = findView(list) { it is TextView && it.isShown && it.text.startsWith("Culture: WelvaLia Magazin") }
        while (article != null && !article.hasOnClickListeners()) article = article.parent as? View
        article!!.performClick()
        settle { reader.dialogRouter?.childFragmentManager?.fragments?.any { it is ArticleFragment && it.isResumed } == true }
        assertTrue(reader.dialogRouter!!.childFragmentManager.fragments.any { it is ArticleFragment })
    }

    @Test
    fun theTextsTranslateOpensTheArticleTranslated() {
        val main = openMainTranslating()
        val reader = main.openIssueInReader()
        reader.binding.pageViewToolbar.binding.toolsSwitchToSf.performClick()
        val feed = findView(checkNotNull(reader.textFlow)) { it is TextViewFeedView } as TextViewFeedView
        frames { findView(feed) { it.isShown && it.id == R.id.image_contextMenu } != null }

        // The first article's menu: Translate, then English in the languages of the issue.
        findView(feed) { it.isShown && it.id == R.id.image_contextMenu }!!.performClick()
        frames { false }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as SmartPopupWindow
        val actions = (popup.contentView as ListView).adapter
        val translate = (0 until actions.count).first { (actions.getItem(it) as CommonListItem).mTitle == "Translate" }
        actions.getView(translate, null, popup.contentView as ListView).performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = findView(ShadowDialog.getLatestDialog().window!!.decorView) { it is ListView } as ListView
        val english = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "English" }
        list.performItemClick(list.adapter.getView(english, null, list), english, list.adapter.getItemId(english))

        // The article reader opens on it translated.
        fun texts() = shownTexts(reader.window.decorView)
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); texts().contains("[en] Front: WelvaLia Magazin of 2026-12-01") }
        assertTrue(reader.dialogRouter?.topBaseFragment is ArticleFragment)
        assertTrue(texts().toString(), texts().containsAll(listOf("[en] Front: WelvaLia Magazin of 2026-12-01", "Translated")))
    }

    private fun shownTexts(view: View): List<String> = mutableListOf<String>().also { out ->
        findView(view) { if (it is TextView && it.isShown) out.add(it.text.toString()); false }
    }

    /** Lets the lists lay out on the next frames until [until] holds. */
    private fun frames(until: () -> Boolean) {
        for (frame in 0 until 40) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
