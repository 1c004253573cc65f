package ch.welvalia.ui.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.allViews
import app.binding.FragmentDetailBinding
import app.cache.repository.DetailCache
import app.content.Image2
import app.content.RelatedItem
import app.content2.DetailRepository
import app.crypto.RemoteConfigReader
import app.listing.ListItem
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
import app.model.DisplayMode
import ch.welvalia.ConfigKey
import ch.welvalia.data.datasource.mapper.ArticleTypeMapper
import ch.welvalia.data.datasource.mapper.AuthorListMapper
import ch.welvalia.data.datasource.mapper.DefinitionMapper
import ch.welvalia.data.datasource.mapper.DetailMapper_Factory
import ch.welvalia.data.datasource.mapper.LinkMapper_Factory
import ch.welvalia.data.datasource.mapper.NoteMapper
import ch.welvalia.data.datasource.mapper.PaidStatusMapper
import ch.welvalia.data.datasource.mapper.PhotoMapper
import ch.welvalia.data.datasource.mapper.RelatedArticleMapper
import ch.welvalia.data.datasource.mapper.RelatedTypeMapper
import ch.welvalia.data.datasource.mapper.SponsorMapper
import ch.welvalia.data.datasource.mapper.SurtitleMapper
import ch.welvalia.data.datasource.mapper.TagsMapper
import ch.welvalia.data.datasource.mapper.content.ContentMapper_Factory
import ch.welvalia.data.di.RoomModule
import ch.welvalia.data.repository.DetailDataRepository_Factory
import ch.welvalia.ui.detail.related.RelatedBlockRenderer_Factory
import ch.welvalia.ui.detail.view.DetailBlockListener
import com.apollographql.apollo.ApolloClient
import contentserver.ContentServer
import data.dates.DateAdapter
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import type.CustomType
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Reading an article: the detail repository fetches it from the content stand-in through Apollo,
 * the detail mappers turn it into an ArticleDetail, and DetailRenderer fills the article layout.
 */
@RunWith(RobolectricTestRunner::class)
class ReadArticleTest {
    private lateinit var server: ContentServer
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

    @Before
    fun startServer() {
        server = ContentServer().start(ContentServer.PORT)
    }

    @After
    fun stopServer() = server.stop()

    private fun detailMapper() = run {
        val contentMapper = ContentMapper_Factory.newInstance(
            HtmlTextMapper(TypeChecker(), UrlMapper()), AbstractImageMapper(UrlMapper(), TypeChecker()),
            ParagraphJoiner(), IframeMapper(), TweetMapper(), FlourishMapper(), AnchorMapper(), LinkMapper()
        )
        val sponsorMapper = SponsorMapper(LinkMapper_Factory.newInstance())
        val relatedMapper = RelatedArticleMapper(PaidStatusMapper(), RelatedTypeMapper(), ArticleTypeMapper(), sponsorMapper)
        DetailMapper_Factory.newInstance(
            contentMapper, AuthorListMapper(relatedMapper), ArticleTypeMapper(), PhotoMapper(), IframeMapper(),
            sponsorMapper, TagsMapper(), PaidStatusMapper(), relatedMapper,
            NoteMapper(contentMapper, SurtitleMapper()), DefinitionMapper(contentMapper)
        )
    }

    private fun apolloClient() = ApolloClient.builder()
        .okHttpClient(OkHttpClient())
        .serverUrl(RemoteConfigReader.getValue(ConfigKey.GRAPHQL_ENDPOINT) as String)
        .addCustomTypeAdapter(CustomType.ISO8601DATETIME, DateAdapter())
        .build()

    private fun texts(group: ViewGroup) =
        group.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList()

    private fun repository() = detailMapper().let { mapper ->
        DetailDataRepository_Factory.newInstance(
            DetailRepository(apolloClient(), mapper),
            DetailCache(RoomModule().providesRoomDatabase(context)),
            mapper
        )
    }

    @Test
    fun anArticleFromTheListOpensWithItsHeaderAuthorAndBody() {
        val repository = repository()
        // Off the main thread, as the detail use case runs it (Room refuses the main thread).
        val detail = repository.getDetail(ListItem(id = "1001")).subscribeOn(Schedulers.io()).blockingFirst()
            .copy(paywallStatus = DisplayMode.OPEN, premiumFeatureStatus = DisplayMode.OPEN)

        val inflater = LayoutInflater.from(context)
        val binding = FragmentDetailBinding.inflate(inflater, null, false)
        val renderer = DetailRenderer_Factory.newInstance(
            SponsorRenderer_Factory.newInstance(), HeaderRenderer_Factory.newInstance(), AuthorRenderer_Factory.newInstance(),
            ContentRenderer_Factory.newInstance(BlockRenderer_Factory.newInstance(inflater), RelatedBlockRenderer_Factory.newInstance(inflater))
        )
        renderer.initializeAll(context, binding, null, listener)
        renderer.renderAll(detail)

        // Header: title (title_view), kicker (kicker_detail) and lead.
        assertEquals("Le Léman Express fête ses cinq ans", binding.footerText.text.toString())
        assertEquals("Transports", binding.dateView.text.toString())
        assertEquals(View.VISIBLE, binding.contentLayout.visibility)
        // One author: the single-author card with the author's name.
        assertEquals(View.VISIBLE, binding.header.root.visibility)
        assertTrue(binding.header.date.text.isNotBlank())
        // The body's two paragraphs (the second of links), in order, in the article's content container.
        assertEquals(View.VISIBLE, binding.authorContainer.visibility)
        val body = texts(binding.authorContainer)
        assertEquals(
            listOf(
                "Le réseau transfrontalier a transporté plus de passagers que prévu.",
                "Les glaciers, le tweet, la rédaction, l'horaire"
            ),
            body
        )
    }

    @Test
    fun anArticleThatNeitherTheCacheNorTheApiHoldsFailsWithAnIoError() {
        val observer = repository().getDetail(ListItem(id = "9999")).subscribeOn(Schedulers.io()).test()
        observer.awaitTerminalEvent(10, TimeUnit.SECONDS)
        observer.assertError { it is IOException && it.message!!.contains("empty cache") }
    }
}
