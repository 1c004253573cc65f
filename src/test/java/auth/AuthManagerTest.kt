package auth

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.util.Base64
import app.bookmarks.ClearBookmarksUseCase
import app.core.PaywallViewModel
import app.listing.ListItem
import auth2.AuthToken
import ch.welvalia.data.settings.AppSettings
import ch.welvalia.internal.analytics.base.AnalyticsHub
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.provider.AuthenticationActivity
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.request.NetworkingClient
import com.auth0.android.request.RequestOptions
import com.auth0.android.request.ServerResponse
import com.auth0.android.result.Credentials
import dagger.Lazy
import executor.AppExecutor
import gateway.BookmarkGateway
import io.reactivex.Observable
import model.DataSourceMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

/**
 * Sign in and sign out through AuthManager with the real Auth0 client and credential store. The
 * Auth0 domain is this machine's loopback address and the client's networking answers the profile
 * request itself, so nothing leaves the machine.
 */
@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val requests = mutableListOf<String>()
    private val auth0 = Auth0("test-client", "127.0.0.1").apply {
        networkingClient = object : NetworkingClient {
            override fun load(url: String, options: RequestOptions): ServerResponse {
                requests += url
                val profile = """{"sub":"auth0|42","name":"Anna Muster","nickname":"anna","email":"anna@example.org",
                    "subscription_timestamp":1700000000,"subscriber":true}"""
                return ServerResponse(200, profile.byteInputStream(), mapOf("Content-Type" to listOf("application/json")))
            }
        }
    }
    private val clearedBookmarks = AtomicInteger()
    private val bookmarks = object : BookmarkGateway {
        override fun listBookmarks(dataSourceMode: DataSourceMode): Observable<List<ListItem>> = Observable.just(emptyList())
        override fun add(itemId: String): Observable<Boolean> = Observable.just(true)
        override fun isBookmarked(itemId: String): Observable<Boolean> = Observable.just(false)
        override fun clearCache(): Observable<Boolean> = Observable.fromCallable { clearedBookmarks.incrementAndGet(); true }
        override fun delete(itemId: String): Observable<Boolean> = Observable.just(true)
    }
    private val settings = AppSettings(app)
    private val token = AuthToken()
    private val apiClient = AuthenticationAPIClient(auth0)
    private val auth = AuthManager(
        Lazy { auth0 },
        Lazy { WebAuthProvider.login(auth0) },
        Lazy { CredentialsManager(apiClient, SharedPreferencesStorage(app)) },
        Lazy { SecureCredentialsManager(app, apiClient, SharedPreferencesStorage(app)) },
        settings,
        AnalyticsHub(),
        app,
        Lazy<PaywallViewModel> { throw AssertionError("sign in and out leave the paywall alone") },
        token,
        ClearBookmarksUseCase(bookmarks, AppExecutor())
    )
    private val events = mutableListOf<String>()

    init {
        auth.listeners.add(object : AuthListener {
            override fun onLoggedIn() { events += "in" }
            override fun onLoggedOut() { events += "out" }
        })
    }

    private fun idToken(): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val exp = System.currentTimeMillis() / 1000 + 3600
        return part("""{"alg":"RS256","typ":"JWT"}""") + "." + part("""{"sub":"auth0|42","exp":$exp}""") + ".sig"
    }

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun loginOpensTheAuth0PageOfTheConfiguredDomainInTheBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        auth.login(activity)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, started.component?.className)
        val page = started.getParcelableExtra<Uri>(AuthenticationActivity.EXTRA_AUTHORIZE_URI)!!
        assertEquals("https://127.0.0.1/authorize", page.toString().substringBefore('?'))
        assertEquals("test-client", page.getQueryParameter("client_id"))
        assertTrue(auth.isAuthInProgress)
        assertFalse(auth.isLoggedIn)
    }

    @Test
    fun signInStoresTheSessionAndProfileThenSignOutClearsThem() {
        settings.setAuthDeviceCompatible(false)

        auth.onSuccess(Credentials(idToken(), "access-1", "Bearer", "refresh-1", Date(System.currentTimeMillis() + 3_600_000), "openid"))
        awaitMain { events.isNotEmpty() }

        assertEquals(listOf("https://127.0.0.1/userinfo"), requests)
        assertEquals(listOf("in"), events)
        assertTrue(auth.isLoggedIn)
        assertEquals("anna", auth.userName)
        assertEquals("auth0|42", auth.userId)
        assertTrue(auth.isSubscribed)
        assertEquals("Authorization" to "Bearer access-1", token.authorizationHeader())
        assertFalse(auth.isAuthInProgress)

        auth.logout()
        awaitMain { clearedBookmarks.get() > 0 }

        assertEquals(listOf("in", "out"), events)
        assertFalse(auth.isLoggedIn)
        assertNull(auth.userId)
        assertNull(token.authorizationHeader())
        assertFalse(CredentialsManager(apiClient, SharedPreferencesStorage(app)).hasValidCredentials())
        assertEquals(1, clearedBookmarks.get())
    }
}
