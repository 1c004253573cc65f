package account

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import auth.AuthManager
import ch.welvalia.IdResources
import ch.welvalia.data.settings.AppSettings
import ch.welvalia.ui.activity.SplashActivity
import ch.welvalia.ui.activity.main.MainActivity
import com.auth0.android.Auth0
import com.auth0.android.request.NetworkingClient
import com.auth0.android.request.RequestOptions
import com.auth0.android.request.ServerResponse
import com.auth0.android.result.Credentials
import com.google.firebase.provider.FirebaseInitProvider
import contentserver.ContentServer
import dagger.Lazy
import epaperservices.EpaperServicesServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paywallapi.PaywallApiServer
import java.time.Duration
import java.util.Date

/**
 * The app as the account tests run it (under WelvaLiaApplication, as AppStartTest does): the stand-in
 * servers on the loopback, Firebase set up by the manifest's provider, a browser for Auth0's page, and
 * the main screen with its settings drawer.
 */
class RunningApp {
    private val content = ContentServer()
    val epaper = EpaperServicesServer()
    private val paywall = PaywallApiServer()
    /** The requests that reached Auth0's servers (answered here, see [signIn]). */
    val auth0Requests = mutableListOf<String>()

    fun start() {
        content.start(ContentServer.PORT)
        epaper.start(EpaperServicesServer.DEFAULT_PORT)
        paywall.start()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ch.welvalia.firebaseinitprovider")
        val app = RuntimeEnvironment.getApplication()
        // Robolectric has no Android key store: the app keeps the session in its plain store, as on
        // a device it has found incompatible.
        AppSettings(app).setAuthDeviceCompatible(false)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
    }

    fun stop() {
        content.stop()
        epaper.stop()
        paywall.stop()
    }

    /** Starts the app from its launcher (SplashActivity: consent, prefetch) and gives back the main screen it opens. */
    fun mainScreen(): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        repeat(100) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idle()
                next = nextStarted()
                Thread.sleep(50)
            }
        }
        check(next?.component?.className == MainActivity::class.java.name) { "splash opened $next" }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { settle() }
    }

    /** Runs the main looper, the clock (animations) and the app's background work for a moment. */
    fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** Opens the settings drawer from the toolbar and gives back its view. */
    fun openDrawer(main: MainActivity): View {
        main.findViewById<View>(IdResources.settings).performClick()
        // The drawer slides in as the window is drawn (DrawerLayout.computeScroll), frame by frame.
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            main.window.decorView.draw(frame)
        }
        check(main.findViewById<DrawerLayout>(IdResources.drawer_layout).isDrawerOpen(GravityCompat.END)) { "drawer closed" }
        return main.findViewById(IdResources.settings_menu)
    }

    fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    fun tap(root: View, text: String) {
        checkNotNull(find(root, text)) { "no \"$text\" shown" }.performClick()
        settle()
    }

    companion object {
        /** A screen tall enough for the whole settings drawer, so that no row waits for a scroll. */
        const val TALL_SCREEN = "h1600dp"
    }

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Finishes the sign-in that Auth0's page started: the app's Auth0 client (AuthModule's) gets its
     * profile request answered here instead of on the network, and the credentials are handed over
     * as Auth0's callback does once the browser comes back.
     */
    fun signIn(auth: AuthManager) {
        @Suppress("UNCHECKED_CAST")
        val auth0 = (AuthManager::class.java.getDeclaredField("auth0").apply { isAccessible = true }.get(auth) as Lazy<Auth0>).get()
        auth0.networkingClient = object : NetworkingClient {
            override fun load(url: String, options: RequestOptions): ServerResponse {
                auth0Requests += url
                val profile = """{"sub":"auth0|42","name":"Anna Muster","nickname":"anna","email":"anna@example.org",
                    "subscription_timestamp":1700000000,"subscriber":true}"""
                return ServerResponse(200, profile.byteInputStream(), mapOf("Content-Type" to listOf("application/json")))
            }
        }
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val expiry = System.currentTimeMillis() + 3_600_000
        val idToken = part("""{"alg":"RS256","typ":"JWT"}""") + "." + part("""{"sub":"auth0|42","exp":${expiry / 1000}}""") + ".sig"
        auth.onSuccess(Credentials(idToken, "access-1", "Bearer", "refresh-1", Date(expiry), "openid"))
        // The profile comes back on Auth0's thread, and the listeners hear of it on the main thread.
        repeat(20) { if (auth.userState.userId == null) settle() }
    }
}
