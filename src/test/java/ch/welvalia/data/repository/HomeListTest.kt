/*
 * Tests the list layer behind the home screen. ListRepositoryImpl loads a category's teasers from
 * ContentServer through Apollo and keeps them in Room. ListAdapter2 renders and replaces rows, and
 * ListItemMapper keeps a lone card_2 teaser. repository() and adapter() assemble the real objects
 * by hand, with a bookmark gateway that never emits and sign-in pieces that throw if reached.
 * Stopping the server mid-test also clears the field, so stopServer skips it.
 */
package ch.welvalia.data.repository

import app.cache.repository.ListItemCache
import app.content2.CategoryRepository
import app.crypto.RemoteConfigReader
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks.AddBookmarkUseCase
import app.bookmarks.ClearBookmarksUseCase
import app.bookmarks.DeleteBookmarkUseCase
import app.bookmarks.LoadBookmarkUseCase
import app.core.PaywallViewModel
import app.list.ad.ListAdapter2
import app.list.ad.ListListener
import app.listing.ContentGroup
import app.listing.HeaderItem
import app.listing.ListItem
import auth.AuthManager
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import auth2.AuthToken
import bookmark.ui.BookmarkClickHandler
import bookmark.ui.BookmarkController
import ch.welvalia.internal.analytics.base.AnalyticsHub
import ch.welvalia.internal.remoteconfig.RemoteConfig
import com.google.firebase.FirebaseApp
import dagger.Lazy
import encontinu.EncontinuManager
import executor.AppExecutor
import gateway.BookmarkGateway
import io.reactivex.Observable
import listsync.ListSyncManager
import org.robolectric.Robolectric
import java.lang.ref.WeakReference
import app.mapper.IframeMapper
import ch.welvalia.ConfigKey
import ch.welvalia.data.datasource.entity.ListItemEntity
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

/** The home lists below the fragment: listByPath on the content stand-in, mapped to teasers (kept in the Room cache); the marker and the rows on screen: start/AppStartTest. */
@RunWith(RobolectricTestRunner::class)
class HomeListTest {
    /**
     * Nullable so that a test can stop the server early and set this to null, leaving stopServer
     * nothing to stop.
     */
    private var server: ContentServer? = null
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The category passed to loadList; its title becomes the list's HeaderItem.
     */
    private val suisse = Category2(categoryId = "c2", link = "/suisse", title = "Suisse")

    /**
     * Wires one ListItemMapper into both the Apollo-backed CategoryRepository and the Room-backed
     * ListItemCache, so live and cached lists are mapped alike.
     */
    private fun repository(): ListRepositoryImpl {
        val apollo = ApolloClient.builder()
            .okHttpClient(OkHttpClient())
            .serverUrl(RemoteConfigReader.getValue(ConfigKey.GRAPHQL_ENDPOINT) as String)
            .addCustomTypeAdapter(CustomType.ISO8601DATETIME, DateAdapter())
            .build()
        val typeMapper = ArticleTypeMapper()
        val sponsorMapper = SponsorMapper(LinkMapper())
        // RelatedArticleMapper shares the same type and sponsor mappers that ListItemMapper
        // receives.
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

    /** The adapter as ListFragment makes it; no row of these lists has a bookmark button, so the use cases stay unused. */
    private fun adapter(activity: FragmentActivity, category: Category2): ListAdapter2 {
        val settings = AppSettings(context)
        // Every method returns Observable.never(), so a use case that reached the gateway would
        // wait forever rather than deliver data.
        val unused = object : BookmarkGateway {
            override fun listBookmarks(dataSourceMode: DataSourceMode): Observable<List<ListItem>> = Observable.never()
            override fun add(itemId: String): Observable<Boolean> = Observable.never()
            override fun isBookmarked(itemId: String): Observable<Boolean> = Observable.never()
            override fun clearCache(): Observable<Boolean> = Observable.never()
            override fun delete(itemId: String): Observable<Boolean> = Observable.never()
        }
        // A signed-out reader: the row asks whether its article is saved, which needs the credentials' answer.
        val api = AuthenticationAPIClient(Auth0("test-client", "127.0.0.1"))
        // The first two lazies and the paywall throw on first use, so any path that tries to sign
        // in or show the paywall fails the test.
        val auth = AuthManager(Lazy { error("no sign-in") }, Lazy { error("no sign-in") },
            Lazy { CredentialsManager(api, SharedPreferencesStorage(context)) },
            Lazy { SecureCredentialsManager(context, api, SharedPreferencesStorage(context)) }, settings, AnalyticsHub(), context, Lazy<PaywallViewModel> { error("no paywall") },
            AuthToken(), ClearBookmarksUseCase(unused, AppExecutor()))
        val bookmarks = BookmarkController(auth, AnalyticsHub(), AddBookmarkUseCase(unused, AppExecutor()),
            DeleteBookmarkUseCase(unused, AppExecutor()), LoadBookmarkUseCase(unused, AppExecutor()), BookmarkClickHandler(auth))
        val listener = object : ListListener {
            override fun onMoreClicked() {}
            override fun onBookmarkClicked(item: ListItem) {}
            override fun onShareClicked(item: ListItem) {}
            override fun onListItemClicked(item: ListItem) {}
            override fun onContentGroupClicked(contentGroup: ContentGroup) {}
            override fun onLinkClicked(idOrUrl: String) {}
        }
        // Firebase is initialised on the test application before ListAdapter2 and its
        // RemoteConfig-backed managers are created.
        FirebaseApp.initializeApp(context)
        return ListAdapter2(WeakReference(activity), listener, category, activity.layoutInflater, bookmarks,
            ListSyncManager(settings, RemoteConfig()), EncontinuManager(settings, RemoteConfig()), false)
    }

    /**
     * Collects text depth-first from visible TextViews, trimmed and non-blank; other leaf views
     * add nothing. Only each TextView's own visibility is checked, not its parents'.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() && view.visibility == View.VISIBLE })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aBookmarkRowShowsItsTeaserWithTheButtonThatRemovesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = adapter(activity, Category2(categoryId = "bookmarks", title = "Favoris"))
        adapter.submitItems(mutableListOf(ListItem(id = "1001", title = "Le Léman Express fête ses cinq ans")), false, false)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // The list has no window, so measuring and laying it out at 1080 by 2000 is what makes it
        // bind rows; without this, getChildAt(0) would find no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)

        val row = list.getChildAt(0)
        assertEquals(listOf("Le Léman Express fête ses cinq ans"), texts(row))
        // The bookmark button of the row has a click handler attached.
        assertTrue(row.findViewById<View>(ch.welvalia.IdResources.bookmark).hasOnClickListeners())
    }

    @Test
    fun aFreshListOfTheSameLengthReplacesTheShownRows() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = adapter(activity, Category2(categoryId = "bookmarks", title = "Favoris"))
        adapter.submitItems(mutableListOf(ListItem(id = "1001", title = "Le Léman Express fête ses cinq ans")), false, false)
        adapter.submitItems(mutableListOf(ListItem(id = "1002", title = "Le Conseil fédéral présente son budget")), false, false)

        // A second submit of the same length replaces the items: only "1002" remains, not both.
        assertEquals(listOf("1002"), adapter.items!!.map { (it as ListItem).id })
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
        // The second teaser comes back marked paid.
        assertTrue(teasers[1].paid)

        // Without the server, the same list comes back from the cache.
        server?.stop()
        server = null
        // With the server stopped and the field cleared, the cloud request fails, and
        // CLOUD_OR_CACHE_IF_FAILED falls back to the cached copy, which must equal the live list.
        val cached = repository.loadList(suisse, DataSourceMode.CLOUD_OR_CACHE_IF_FAILED).blockingFirst()
        assertEquals(list, cached)
    }

    @Test
    fun aFailedLoadWithNothingCachedReportsTheError() {
        server?.stop()
        server = null
        // materialize turns the error into a Notification, so blockingFirst returns it instead of
        // throwing.
        val first = repository().loadList(suisse, DataSourceMode.CLOUD_OR_CACHE_IF_FAILED).materialize().blockingFirst()
        assertTrue(first.toString(), first.isOnError)
    }

    @Test
    fun aLastUnpairedCard2TeaserStaysInTheList() {
        val typeMapper = ArticleTypeMapper()
        val sponsorMapper = SponsorMapper(LinkMapper())
        val related = RelatedArticleMapper(PaidStatusMapper(), RelatedTypeMapper(), typeMapper, sponsorMapper)
        val mapper = ListItemMapper(
            AuthorListMapper(related), typeMapper, sponsorMapper, TagsMapper(), PaidStatusMapper(), IframeMapper(),
            AppSettings(context), context
        )
        val teaser = ListItemEntity(articleId = "1001", type = 0, duration = null, link = "/suisse/1001", categoryName = "Suisse",
            title = "Le Léman Express fête ses cinq ans", imageSmall = null, kicker = null, isActiveLive = false, genre = null,
            datePublication = null, lead = null, layout = "card_2")
        // A single card_2 teaser has no partner, yet it still comes out inside a ContentGroup
        // rather than being dropped.
        val shown = mapper.buildDisplayItems(listOf(teaser), suisse)
        assertEquals(listOf("1001"), shown.filterIsInstance<ContentGroup>().flatMap { it.items }.map { it.id })
    }
}
