package ch.welvalia.data.repository

import app.cache.repository.ListItemCache
import app.content2.CategoryRepository
import app.crypto.RemoteConfigReader
import app.listing.HeaderItem
import app.listing.ListItem
import app.mapper.IframeMapper
import ch.welvalia.ConfigKey
import ch.welvalia.data.datasource.mapper.ArticleTypeMapper
import ch.welvalia.data.datasource.mapper.AuthorListMapper
import ch.welvalia.data.datasource.mapper.LinkMapper
import ch.welvalia.data.datasource.mapper.ListItemMapper
import ch.welvalia.data.datasource.mapper.PaidStatusMapper
import ch.welvalia.data.datasource.mapper.RelatedArticleMapper
import ch.welvalia.data.datasource.mapper.RelatedTypeMapper
import ch.welvalia.data.datasource.mapper.SponsorMapper
import ch.welvalia.data.datasource.mapper.TagsMapper
import ch.welvalia.data.di.RoomModule
import ch.welvalia.data.settings.AppSettings
import com.apollographql.apollo.ApolloClient
import contentserver.ContentServer
import data.dates.DateAdapter
import model.Category2
import model.DataSourceMode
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

/** The home lists' data path: listByPath on the content stand-in, mapped to teasers, kept in the Room cache. */
@RunWith(RobolectricTestRunner::class)
class ListRepositoryTest {
    private var server: ContentServer? = null
    private val context = RuntimeEnvironment.getApplication()
    private val suisse = Category2(categoryId = "c2", link = "/suisse", title = "Suisse")

    private fun repository(): ListRepositoryImpl {
        val apollo = ApolloClient.builder()
            .okHttpClient(OkHttpClient())
            .serverUrl(RemoteConfigReader.getValue(ConfigKey.GRAPHQL_ENDPOINT) as String)
            .addCustomTypeAdapter(CustomType.ISO8601DATETIME, DateAdapter())
            .build()
        val typeMapper = ArticleTypeMapper()
        val sponsorMapper = SponsorMapper(LinkMapper())
        val related = RelatedArticleMapper(PaidStatusMapper(), RelatedTypeMapper(), typeMapper, sponsorMapper)
        val settings = AppSettings(context)
        val mapper = ListItemMapper(
            AuthorListMapper(related), typeMapper, sponsorMapper, TagsMapper(), PaidStatusMapper(), IframeMapper(),
            settings, context
        )
        return ListRepositoryImpl(
            CategoryRepository(apollo, mapper),
            ListItemCache(RoomModule().providesRoomDatabase(context), settings),
            mapper
        )
    }

    @Before
    fun startServer() {
        server = ContentServer().start(ContentServer.PORT)
    }

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun sectionTeasersComeFromListByPathUnderTheirBlockTitleAndStayCached() {
        val repository = repository()
        val list = repository.loadList(suisse, DataSourceMode.CLOUD_OR_CACHE_IF_FAILED).blockingFirst()

        assertEquals(HeaderItem("Suisse"), list[0])
        val teasers = list.drop(1).map { it as ListItem }
        assertEquals(
            listOf("Le Léman Express fête ses cinq ans", "Le Conseil fédéral présente son budget",
                "Les glaciers ont perdu 3% de leur volume"),
            teasers.map { it.title }
        )
        assertEquals(listOf("1001", "1002", "1003"), teasers.map { it.id })
        assertEquals("Claire Dufour", teasers[0].authors?.single()?.displayName)
        assertTrue(teasers[1].paid)

        // Without the server, the same list comes back from the cache.
        server?.stop()
        server = null
        val cached = repository.loadList(suisse, DataSourceMode.CLOUD_OR_CACHE_IF_FAILED).blockingFirst()
        assertEquals(list, cached)
    }
}
