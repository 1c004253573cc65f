package account

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Looper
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
import com.auth0.android.provider.AuthenticationActivity
import com.google.firebase.provider.FirebaseInitProvider
import contentserver.ContentServer
import epaperservices.EpaperServicesServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paywallapi.PaywallApiServer
import signin.SignInServer
import start.SignInBrowser
import java.time.Duration

/**
 * The app as the account tests run it (under WelvaLiaApplication, as AppStartTest does): the stand-in
 * servers on the loopback (Auth0's among them), Firebase set up by the manifest's provider, a browser for Auth0's
 * page, and the main screen with its settings drawer.
 */
class RunningApp {
    private val content = ContentServer()
    val epaper = EpaperServicesServer()
    private val paywall = PaywallApiServer()
    /** Auth0's servers: the login page, the tokens and the profile. */
    val signInServer = SignInServer()
    /** The app's screens, the last one resumed last: the one that the reader sees is the last one not finishing. */
    private val screens = mutableListOf<Activity>()
    private val shown get() = screens.lastOrNull { !it.isFinishing }

    fun start() {
        content.start(ContentServer.PORT)
        epaper.start(EpaperServicesServer.DEFAULT_PORT)
        paywall.start()
        signInServer.start(SignInServer.DEFAULT_PORT)
        SignInBrowser.trustSignInServer()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ch.welvalia.firebaseinitprovider")
        val app = RuntimeEnvironment.getApplication()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { screens -= activity; screens += activity }
            override fun onActivityCreated(activity: Activity, state: Bundle?) { screens += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { screens -= activity }
        })
        // Robolectric has no Android key store: the app keeps the session in its plain store, as on
        // a device it has found incompatible.
        AppSettings(app).setAuthDeviceCompatible(false)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
        // The browser offers no Custom Tabs service: Auth0 opens its page as a plain browser page.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    fun stop() {
        content.stop()
        epaper.stop()
        paywall.stop()
        signInServer.stop()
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

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Signs in through the sign-in stand-in as a reader does: the app's Auth0 client (AuthModule's) opens the login
     * page, which the tests' browser step loads and fills with the e-mail and password; the page sends the browser
     * to the app's callback, which Auth0's redirect screen hands back, and Auth0's client exchanges the code for the
     * tokens and loads the profile. A login that the shown screen has started already (its "Se connecter") goes on.
     * The stand-in's users are no subscribers: a test that needs one calls [signInServer]'s subscribe first.
     * Gives back null, or the page's text when it refused the sign-in.
     */
    fun signIn(auth: AuthManager, email: String = USER, password: String = PASSWORD): String? {
        val app = RuntimeEnvironment.getApplication()
        if (!auth.isAuthInProgress) auth.login(checkNotNull(shown) { "no screen shows" })
        val login = checkNotNull(nextStarted()) { "the sign-in started nothing" }
        check(login.component?.className == AuthenticationActivity::class.java.name) { "the sign-in started $login" }
        // Auth0's screen opens the page in the browser (from its own thread), then waits behind it.
        val screen = Robolectric.buildActivity(AuthenticationActivity::class.java, login).setup()
        var page: Intent? = null
        repeat(100) { if (page == null) { settle(); page = nextStarted() } }
        check(page?.action == Intent.ACTION_VIEW) { "Auth0 opened $page" }
        screen.pause().stop()
        val browser = SignInBrowser(page!!.dataString)
        val callback = browser.signIn(email, password) ?: return browser.text().also { screen.destroy() }
        // The browser opens the app's callback: Auth0's redirect screen (the manifest's) hands it to its sign-in screen.
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(callback)).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = checkNotNull(app.packageManager.resolveActivity(redirect, 0)) { "no screen takes $callback" }
        Robolectric.buildActivity(Class.forName(handler.activityInfo.name).asSubclass(Activity::class.java), redirect).create()
        screen.newIntent(nextStarted()).restart().resume()
        // The token and the profile come back on Auth0's threads, and the listeners hear of it on the main thread.
        repeat(50) { if (auth.userState.userId == null) settle() }
        screen.pause().stop().destroy()
        return null
    }

    companion object {
        /** A screen tall enough for the whole settings drawer, so that no row waits for a scroll. */
        const val TALL_SCREEN = "h1600dp"
        /** The sign-in stand-in's user. */
        const val USER = "anna@example.org"
        const val PASSWORD = "secret"
    }
}
