package ch.welvalia.ui.detail.definition

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.allViews
import app.binding.DetailDefinitionBinding
import app.content.Image2
import app.content.RelatedItem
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
import app.model.Author
import ch.welvalia.data.datasource.entity.DefinitionEntity
import ch.welvalia.data.datasource.mapper.DefinitionsMapper_Factory
import ch.welvalia.data.datasource.mapper.content.ContentMapper_Factory
import ch.welvalia.ui.detail.BlockRenderer_Factory
import ch.welvalia.ui.detail.view.DetailBlockListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A glossary term's definition sheet: the stored definition becomes the domain definition (its
 * blocks parsed, its terms read back) and DefinitionRenderer fills the sheet with its text and
 * source line.
 */
@RunWith(RobolectricTestRunner::class)
class DefinitionSheetTest {
    private val context = RuntimeEnvironment.getApplication()

    private val listener = object : DetailBlockListener {
        override fun onLinkClicked(url: String) {}
        override fun onDefinitionClicked(id: String) {}
        override fun onImageClicked(image: Image2) {}
        override fun onAuthorClicked(author: Author) {}
        override fun onContentEndReached() {}
        override fun onPaywallEmbedVisible(webView: WebView, url: String) {}
        override fun onScrollLocked() {}
        override fun onRelatedItemClicked(item: RelatedItem) {}
    }

    @Test
    fun aTermsDefinitionFillsTheSheetWithItsTextAndSource() {
        val contentMapper = ContentMapper_Factory.newInstance(
            HtmlTextMapper(TypeChecker(), UrlMapper()), AbstractImageMapper(UrlMapper(), TypeChecker()),
            ParagraphJoiner(), IframeMapper(), TweetMapper(), FlourishMapper(), AnchorMapper(), LinkMapper()
        )
        val stored = DefinitionEntity(
            id = "def-7",
            title = "Franc fort",
            blocks = """{"type":"doc","content":[{"type":"paragraph","content":[{"type":"text","text":"Un franc qui s'apprécie face à l'euro."}]}]}""",
            source = "BNS",
            terms = """["franc fort","franc"]"""
        )
        val definition = DefinitionsMapper_Factory.newInstance(contentMapper).toArticleModels(listOf(stored)).single()
        assertEquals(listOf("franc fort", "franc"), definition.terms)

        val inflater = LayoutInflater.from(context)
        val binding = DetailDefinitionBinding.inflate(inflater, null, false)
        val renderer = DefinitionBlockRenderer_Factory.newInstance(inflater, UrlMapper(), BlockRenderer_Factory.newInstance(inflater))
        renderer.bind(context, binding, listener)
        renderer.addDefinition(binding.contentContainer, definition)

        val texts = binding.contentContainer.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertEquals(listOf("Un franc qui s'apprécie face à l'euro.", "Source: BNS"), texts)
    }
}
