package ch.welvalia.ui.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import app.content.Embed
import app.content.ExtendedSummary
import app.content.Infobox
import app.content.NoteBlock
import app.content.Paragraph
import app.content.SummaryType
import app.content.Tweet
import app.mapper.AbstractImageMapper
import app.mapper.AnchorMapper
import app.mapper.FlourishMapper
import app.mapper.HtmlTextMapper
import app.mapper.IframeMapper
import app.mapper.LinkMapper
import app.mapper.ParagraphJoiner
import app.mapper.TweetMapper
import app.mapper.TypeChecker
import app.mapper.UrlMapper
import app.model.DisplayMode
import ch.welvalia.IdResources
import ch.welvalia.data.datasource.mapper.content.Content
import ch.welvalia.data.datasource.mapper.content.ContentMapper_Factory
import ch.welvalia.ui.detail.view.DetailWebBlockView
import ch.welvalia.ui.detail.view.ExtendedSummaryView
import ch.welvalia.ui.detail.view.NoteView
import com.google.gson.Gson
import model.Note
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DetailBlockFactoryTest {

    private val context = RuntimeEnvironment.getApplication()

    private val factory = BlockRenderer_Factory.newInstance(LayoutInflater.from(context)).also {
        it.initialize(context, null, FrameLayout(context), null)
    }

    /** The article body of the content API, as the detail screen gets its blocks. */
    private val blocks = ContentMapper_Factory.newInstance(
        HtmlTextMapper(TypeChecker(), UrlMapper()), AbstractImageMapper(UrlMapper(), TypeChecker()),
        ParagraphJoiner(), IframeMapper(), TweetMapper(), FlourishMapper(), AnchorMapper(), LinkMapper()
    ).toContentBlocks(
        Gson().fromJson(javaClass.classLoader!!.getResource("content/article-body.json")!!.readText(), Content::class.java)
    )

    private fun View.isShown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    @Test
    fun notesInfoboxesAndExtendedSummariesOpenAndCloseOnATap() {
        // The collapsible side box starts closed, shows its header and the text after it, and opens on a tap.
        val infobox = factory.createInfoboxView(blocks.filterIsInstance<Infobox>().single())!!
        assertEquals("En bref", infobox.findViewById<TextView>(IdResources.infobox_header).text.toString())
        assertTrue(infobox.isShown(IdResources.next_paragraph))
        assertFalse(infobox.isShown(IdResources.infobox_collapsible))
        infobox.tap(IdResources.header_click_area)
        assertTrue(infobox.isShown(IdResources.infobox_collapsible))

        // The note marked "expanded" starts open with its own blocks, and closes on a tap.
        val noteBlock = blocks.filterIsInstance<NoteBlock>().single()
        val note = Note(id = "12", title = "Contexte", datePublication = null, dateModification = null,
            blocks = listOf(Paragraph("Le texte de la note")))
        val noteView = factory.createNoteView(noteBlock, note) as NoteView
        assertTrue(noteView.isShown(IdResources.note_content_container))
        assertEquals(1, noteView.findViewById<ViewGroup>(IdResources.note_content_container).childCount)
        noteView.tap(IdResources.header_click_area)
        assertFalse(noteView.isExpanded)
        assertFalse(noteView.isShown(IdResources.note_content_container))

        // A summary for subscribers: a closed paywall shows the subscribers-only line, an open one the blocks.
        val summary = factory.createExtendedSummaryView(
            ExtendedSummary(listOf(Paragraph("Ce qu'il faut retenir")), SummaryType.ABSTRACT), DisplayMode.CLOSED
        ) as ExtendedSummaryView
        assertTrue(summary.isShown(IdResources.paywall_container))
        assertFalse(summary.isShown(IdResources.block_container))
        summary.setPremiumFeatureStatus(DisplayMode.OPEN)
        assertTrue(summary.isShown(IdResources.block_container))
        summary.findViewById<ViewGroup>(IdResources.header).getChildAt(0).performClick()
        assertFalse(summary.isShown(IdResources.block_container))
    }

    @Test
    fun anArticlesEmbedsLoadTheirPageInTheWebBlock() {
        // The iframe embed and the tweet of the article body each fill their asset page.
        val embed = factory.createWebView(blocks.filterIsInstance<Embed>().single()) as DetailWebBlockView
        val embedPage = shadowOf(embed.findViewById<WebView>(IdResources.webview)).lastLoadDataWithBaseURL.data
        assertTrue(embedPage.contains("<iframe src=\"https://video.example/embed/1\""))
        assertTrue(embedPage.contains("height: 75%;"))
        val tweet = factory.createWebView(blocks.filterIsInstance<Tweet>().single()) as DetailWebBlockView
        assertTrue(shadowOf(tweet.findViewById<WebView>(IdResources.webview)).lastLoadDataWithBaseURL.data.contains("123"))
    }
}
