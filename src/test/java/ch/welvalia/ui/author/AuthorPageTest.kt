package ch.welvalia.ui.author

import actions.AuthorActionListener
import android.view.ContextThemeWrapper
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import app.binding.AuthorActivityBinding
import app.cache.repository.AuthorCache
import app.content.RelatedItem
import app.content2.AuthorRepository
import app.crypto.RemoteConfigReader
import ch.welvalia.ConfigKey
import ch.welvalia.R
import ch.welvalia.data.datasource.mapper.ArticleTypeMapper
import ch.welvalia.data.datasource.mapper.AuthorListMapper
import ch.welvalia.data.datasource.mapper.AuthorMapper
import ch.welvalia.data.datasource.mapper.LinkMapper_Factory
import ch.welvalia.data.datasource.mapper.PaidStatusMapper
import ch.welvalia.data.datasource.mapper.RelatedArticleMapper
import ch.welvalia.data.datasource.mapper.RelatedTypeMapper
import ch.welvalia.data.datasource.mapper.SponsorMapper
import ch.welvalia.data.di.RoomModule
import ch.welvalia.data.repository.AuthorDataRepository_Factory
import ch.welvalia.ui.author.renderer.AdRenderer
import ch.welvalia.ui.author.renderer.ArticleBlockRenderer
import ch.welvalia.ui.author.renderer.AuthorRenderer
import ch.welvalia.ui.author.renderer.AuthorSectionRenderer
import com.apollographql.apollo.ApolloClient
import contentserver.ContentServer
import data.dates.DateAdapter
import gateway.AuthorGateway
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import type.CustomType

/**
 * The author page: the author is read through the author repository from the content stand-in, and
 * AuthorRenderer fills the header and, through ArticleBlockRenderer, the author's articles.
 */
@RunWith(RobolectricTestRunner::class)
class AuthorPageTest {
    private lateinit var server: ContentServer
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = ContentServer().start(ContentServer.PORT)
    }

    @After
    fun stopServer() = server.stop()

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun anAuthorPageShowsTheBiographyAndTheAuthorsArticles() {
        val related = RelatedArticleMapper(
            PaidStatusMapper(), RelatedTypeMapper(), ArticleTypeMapper(), SponsorMapper(LinkMapper_Factory.newInstance())
        )
        val apollo = ApolloClient.builder()
            .okHttpClient(OkHttpClient())
            .serverUrl(RemoteConfigReader.getValue(ConfigKey.GRAPHQL_ENDPOINT) as String)
            .addCustomTypeAdapter(CustomType.ISO8601DATETIME, DateAdapter())
            .build()
        val gateway: AuthorGateway = AuthorDataRepository_Factory.newInstance(
            AuthorRepository(apollo, AuthorMapper(related)),
            AuthorCache(RoomModule().providesRoomDatabase(context)),
            AuthorListMapper(related)
        )
        // Off the main thread, as the author use case runs it (Room refuses the main thread).
        val author = gateway.get("a1").subscribeOn(Schedulers.io()).blockingFirst()

        // The screen runs under the app theme (the layout holds Material views).
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme))
        val binding = AuthorActivityBinding.inflate(inflater)
        val renderer = AuthorRenderer(ArticleBlockRenderer(AdRenderer(inflater), AuthorSectionRenderer(inflater)))
        renderer.initialize(context, binding, null, object : AuthorActionListener {
            override fun onLinkClicked(url: String) {}
            override fun onItemClicked(model: RelatedItem) {}
        })
        renderer.render(author)
        // One layout pass of a phone-sized screen, so the article list lays out its rows.
        binding.root.measure(exactly(1080), exactly(1920))
        binding.root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Claire Dufour", binding.authorInfo.name.text.toString())
        assertEquals("Journaliste à la rubrique Suisse.", binding.authorInfo.biography.text.toString())
        val shown = binding.contentContainer.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        // Her articles, each row headed by its kicker and title; none of the other author's.
        assertTrue(shown.toString(), shown.any { it.endsWith("Les glaciers ont perdu 3% de leur volume") })
        assertTrue(shown.toString(), shown.none { it.contains("Accord trouvé sur le marché de l'électricité") })
    }
}
