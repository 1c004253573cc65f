/*
 * Renders an article that has a sponsor, with the sponsor renderer on a freshly inflated detail
 * layout. The test checks that the sponsor view shows the sponsor's text and that a click hands
 * the sponsor's address to the block listener. The listener records only link clicks, so the
 * opened list shows exactly what the sponsor view passed on.
 */
package ch.welvalia.ui.detail

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import app.binding.FragmentDetailBinding
import app.content.Image2
import app.model.ArticleDetail
import app.model.Author
import ch.welvalia.IdResources
import ch.welvalia.ui.detail.view.DetailBlockListener
import model.ArticleType
import model.InternalType
import model.Sponsor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SponsorPresenterTest {

    /**
     * Filled by onLinkClicked in order, so the final check also proves the address was sent
     * exactly once.
     */
    private val opened = mutableListOf<String>()

    /**
     * All other callbacks do nothing, so they can't affect the result.
     */
    private val listener = object : DetailBlockListener {
        override fun onLinkClicked(url: String) { opened += url }
        override fun onDefinitionClicked(id: String) {}
        override fun onImageClicked(image: Image2) {}
        override fun onAuthorClicked(author: Author) {}
        override fun onContentEndReached() {}
        override fun onPaywallEmbedVisible(webView: WebView, url: String) {}
        override fun onScrollLocked() {}
        override fun onRelatedItemClicked(item: app.content.RelatedItem) {}
    }

    @Test
    fun sponsoredArticleShowsItsSponsorWhoseLinkOpens() {
        val context = RuntimeEnvironment.getApplication()
        // Inflated without a parent, so the views exist but are never attached or laid out. The
        // test relies on visibility and click handlers only.
        val binding = FragmentDetailBinding.inflate(LayoutInflater.from(context), null, false)
        // The renderer comes straight from its factory with no dependencies, then gets its
        // context, binding and listener through initialize before render is called.
        val presenter = SponsorRenderer_Factory.newInstance()
        presenter.initialize(context, binding, null, listener)

        // Only the sponsor carries data, besides the id, type, link and title. The check therefore
        // sees the sponsor part alone.
        presenter.render(
            ArticleDetail(
                id = "1007", type = ArticleType.ARTICLE, duration = null, link = "/economie/1007", title = "Les exportations",
                image = null, imageDescription = null, imageCopyright = null, kicker = null, authors = null,
                datePublication = null, dateModification = null, lead = null,
                sponsor = Sponsor("Présenté par la Banque du Lac", null, "https://sponsor.example/lac", null, null, null, null, InternalType.COMMERCIAL)
            )
        )

        assertTrue(binding.sponsorView.isVisible)
        assertEquals("Présenté par la Banque du Lac", binding.sponsorView.findViewById<TextView>(IdResources.sponsor_text).text.toString())
        // The click is on the sponsor view itself, not on its text view, so the whole area must
        // open the link.
        binding.sponsorView.performClick()
        assertEquals(listOf("https://sponsor.example/lac"), opened)
    }
}
