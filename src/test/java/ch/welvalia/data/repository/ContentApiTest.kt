/*
 * Runs the app's content repositories against ContentServer on its fixed port. The Apollo client
 * is built like the app's, with the endpoint from RemoteConfigReader and the ISO-8601 date
 * adapter. One test round-trips a date through DateAdapter. The other lists menu categories
 * through CategoryRepositoryImpl with a Room-backed cache and checks their titles and one link.
 * The server starts before each test and stops after it.
 */
package ch.welvalia.data.repository

import app.cache.repository.CategoryCache
import app.content2.MenuRepository
import app.crypto.RemoteConfigReader
import ch.welvalia.ConfigKey
import ch.welvalia.data.datasource.mapper.CategoryMapper
import ch.welvalia.data.di.RoomModule
import ch.welvalia.data.settings.AppSettings
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CustomTypeValue
import contentserver.ContentServer
import data.dates.DateAdapter
import model.DataSourceMode
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import type.CustomType

/** The content path: the app's repositories through a real Apollo client on SecretConfig's endpoint, against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContentApiTest {
    /**
     * Set in startServer before each test.
     */
    private lateinit var server: ContentServer

    // As NetworkModule builds it (that module waits for its Smartlook interceptor).
    private fun apolloClient() = ApolloClient.builder()
        .okHttpClient(OkHttpClient())
        .serverUrl(RemoteConfigReader.getValue(ConfigKey.GRAPHQL_ENDPOINT) as String)
        .addCustomTypeAdapter(CustomType.ISO8601DATETIME, DateAdapter())
        .build()

    @Before
    fun startServer() {
        server = ContentServer().start(ContentServer.PORT)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aDateWrittenByTheDateAdapterReadsBackAsTheSameDate() {
        val adapter = DateAdapter()
        // 07:30 at +01:00 is 06:30 UTC; a Date holds only that instant, so the check passes only
        // if encode writes back the same instant, whatever offset it uses.
        val date = adapter.decode(CustomTypeValue.GraphQLString("2026-12-15T07:30:00+01:00"))!!
        assertEquals(date, adapter.decode(adapter.encode(date)))
    }

    @Test
    fun menuCategoriesComeFromTheMenuQueryBehindTheHomeEntry() {
        val context = RuntimeEnvironment.getApplication()
        val repository = CategoryRepositoryImpl(
            MenuRepository(apolloClient(), CategoryMapper()),
            CategoryCache(RoomModule().providesRoomDatabase(context), AppSettings(context)),
            CategoryMapper()
        )
        val categories = repository.listCategories(DataSourceMode.CLOUD_OR_CACHE_IF_FAILED).blockingFirst()
        assertEquals(
            listOf("Accueil", "À la une", "Suisse", "Monde", "Économie", "Culture", "Opinions", "En continu"),
            categories.map { it.title }
        )
        // Index 2 is "Suisse", which comes after "Accueil" and "À la une".
        assertEquals("/suisse", categories[2].link)
    }
}
