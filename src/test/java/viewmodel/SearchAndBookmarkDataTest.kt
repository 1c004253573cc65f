/*
 * Tests, under Robolectric, the search and bookmark paths against a ContentServer that is started
 * on ContentServer.PORT before each test and stopped after it. Each test builds an Apollo client
 * with apollo() and list-item mappers from the shared type, sponsor and author mappers. The search
 * test drives SearchViewModel and pumps the main looper until loading ends. The bookmark test
 * calls BookmarkRepositoryImpl directly, running each call on one worker thread.
 */
package viewmodel

import android.os.Looper
import app.cache.repository.BookmarkCache
import app.content2.BookmarkRepository
import app.content2.SearchRepository2
import app.crypto.RemoteConfigReader
import app.mapper.IframeMapper
import app.usecase.SearchUseCase
import ch.welvalia.ConfigKey
import ch.welvalia.data.datasource.mapper.ArticleTypeMapper
import ch.welvalia.data.datasource.mapper.AuthorListMapper
import ch.welvalia.data.datasource.mapper.BookmarkListMapper
import ch.welvalia.data.datasource.mapper.LinkMapper
import ch.welvalia.data.datasource.mapper.ListItemMapper
import ch.welvalia.data.datasource.mapper.ListItemMapper2
import ch.welvalia.data.datasource.mapper.PaidStatusMapper
import ch.welvalia.data.datasource.mapper.RelatedArticleMapper
import ch.welvalia.data.datasource.mapper.RelatedTypeMapper
import ch.welvalia.data.datasource.mapper.SponsorMapper
import ch.welvalia.data.datasource.mapper.TagsMapper
import ch.welvalia.data.di.RoomModule
import ch.welvalia.data.repository.BookmarkRepositoryImpl
import ch.welvalia.data.repository.SearchRepositoryImpl
import ch.welvalia.data.settings.AppSettings
import ch.welvalia.internal.analytics.base.AnalyticsHub
import com.apollographql.apollo.ApolloClient
import contentserver.ContentServer
import data.dates.DateAdapter
import executor.AppExecutor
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
import ui.screenstate.ScreenState
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The search and bookmark data paths of the reading screens, joined as RepositoryModule joins them, on the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchAndBookmarkDataTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: ContentServer

    @Before
    fun startServer() {
        server = ContentServer().start(ContentServer.PORT)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * The server URL is read from RemoteConfigReader. ISO8601DATETIME values are parsed by
     * DateAdapter. The search client is built without a token; the bookmark client sends "Bearer
     * reader-1".
     */
    private fun apollo(authorization: String? = null) = ApolloClient.builder()
        .okHttpClient(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // With a null authorization, the request goes on with no Authorization header.
            authorization?.let { request.header("Authorization", it) }
            chain.proceed(request.build())
        }.build())
        .serverUrl(RemoteConfigReader.getValue(ConfigKey.GRAPHQL_ENDPOINT) as String)
        .addCustomTypeAdapter(CustomType.ISO8601DATETIME, DateAdapter())
        .build()

    private val typeMapper = ArticleTypeMapper()
    private val sponsorMapper = SponsorMapper(LinkMapper())
    /**
     * One ArticleTypeMapper and one SponsorMapper instance serve both the related-article mapper
     * and the list mappers built in each test.
     */
    private val authors = AuthorListMapper(RelatedArticleMapper(PaidStatusMapper(), RelatedTypeMapper(), typeMapper, sponsorMapper))

    @Test
    fun aSearchListsTheArticlesWhoseWordsMatch() {
        val mapper = ListItemMapper2(authors, typeMapper, sponsorMapper, TagsMapper(), IframeMapper(), PaidStatusMapper())
        val search = SearchViewModel(AnalyticsHub(), SearchUseCase(SearchRepositoryImpl(SearchRepository2(apollo(), mapper), mapper), AppExecutor()))

        search.search("glaciers", false)
        // The search test waits at most 10 seconds for loading to finish.
        val end = System.currentTimeMillis() + 10_000
        // The loop stops once the state leaves Loading or the deadline passes; if it times out
        // still Loading, the DataLoaded assertion fails.
        while (search.loadingLiveData.value == ScreenState.Loading && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, so results delivered there reach
            // loadingLiveData; the sleep gives the background work time between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(ScreenState.DataLoaded, search.loadingLiveData.value)
        // The !! throws if resultsSource holds no list.
        val titles = search.resultsSource.value!!.map { it.title }
        assertTrue(titles.containsAll(listOf("Les glaciers ont perdu 3% de leur volume", "L'hiver des glaciers")))
        // A title without the searched word must not be among the results.
        assertTrue(titles.none { it == "Les taux restent inchangés" })
    }

    @Test
    fun aBookmarkIsStoredForTheReaderAndRemovedAgain() {
        val settings = AppSettings(context)
        val listMapper = ListItemMapper(authors, typeMapper, sponsorMapper, TagsMapper(), PaidStatusMapper(), IframeMapper(), settings, context)
        val bookmarkMapper = BookmarkListMapper(listMapper)
        val repository = BookmarkRepositoryImpl(
            BookmarkRepository(apollo("Bearer reader-1"), bookmarkMapper),
            BookmarkCache(RoomModule().providesRoomDatabase(context), settings),
            bookmarkMapper
        )
        // Room refuses the main thread, as the use cases run on their executor.
        val worker = Executors.newSingleThreadExecutor()
        // get waits at most 10 seconds and throws TimeoutException past that; an exception in the
        // block comes back wrapped in ExecutionException.
        fun <T> onWorker(block: () -> T): T = worker.submit<T> { block() }.get(10, TimeUnit.SECONDS)

        // Adding "1003" must emit true, and the cloud list must then hold exactly that id.
        assertEquals(true, onWorker { repository.add("1003").blockingFirst() })
        assertEquals(true, onWorker { repository.isBookmarked("1003").blockingFirst() })
        assertEquals(listOf("1003"), onWorker { repository.listBookmarks(model.DataSourceMode.CLOUD_OR_CACHE_IF_FAILED).blockingFirst().map { it.id } })

        // After delete emits false, the same list call must return no ids.
        assertEquals(false, onWorker { repository.delete("1003").blockingFirst() })
        assertEquals(emptyList<String>(), onWorker { repository.listBookmarks(model.DataSourceMode.CLOUD_OR_CACHE_IF_FAILED).blockingFirst().map { it.id } })
        worker.shutdown()
    }
}
