/*
 * Signs in from the drawer through RunningApp. The "Se connecter" row starts Auth0's
 * AuthenticationActivity with the loopback authorize page and the local client id, and app.signIn
 * then completes that flow. Once signed in, the drawer shows the subscriber's name and the
 * account-deletion row, and signing out restores the signed-out rows. A second test signs in with
 * a wrong password and expects the page's error text and no session.
 */
package auth

import account.RunningApp
import android.net.Uri
import ch.welvalia.WelvaLiaApplication
import com.auth0.android.provider.AuthenticationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign in from the settings drawer (Auth0's page on the configured loopback domain: the sign-in stand-in, then the
 * session and profile kept and the drawer showing the web subscriber's account), then sign out from it; a wrong
 * password is refused on the page and signs nobody in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvaLiaApplication::class, qualifiers = RunningApp.TALL_SCREEN)
class SignInOutTest {
    private val app = RunningApp()

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    @Test
    fun signInFromTheDrawerThenSignOut() {
        app.signInServer.subscribe(RunningApp.USER)
        val main = app.mainScreen()
        app.tap(app.openDrawer(main), "Se connecter")

        // peekNextStartedActivity reads the queued intent without removing it from the queue.
        val login = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()!!
        assertEquals(AuthenticationActivity::class.java.name, login.component?.className)
        val page = login.getParcelableExtra<Uri>(AuthenticationActivity.EXTRA_AUTHORIZE_URI)!!
        // Only scheme, host, port and path are compared here; client_id is checked on its own
        // below.
        assertEquals("https://127.0.0.1:18083/authorize", page.toString().substringBefore('?'))
        assertEquals("welvalia-local", page.getQueryParameter("client_id"))
        // Between the page launch and its completion, the auth object reports a flow in progress.
        assertTrue(main.auth.isAuthInProgress)

        app.signIn(main.auth)

        assertTrue(main.auth.isLoggedIn)
        assertEquals("42", main.auth.userId)
        var drawer = app.openDrawer(main)
        assertNotNull(app.find(drawer, "Anna Muster"))
        assertNotNull(app.find(drawer, "Supprimer mon compte"))
        assertNull(app.find(drawer, "Se connecter"))

        app.tap(drawer, "Se déconnecter")

        assertFalse(main.auth.isLoggedIn)
        assertNull(main.auth.userId)
        drawer = app.openDrawer(main)
        assertNotNull(app.find(drawer, "Se connecter"))
        assertNull(app.find(drawer, "Se déconnecter"))
        assertNull(app.find(drawer, "Supprimer mon compte"))
    }

    @Test
    fun aWrongPasswordIsRefusedOnThePage() {
        val main = app.mainScreen()

        // signIn returns the page's refusal text, which also serves as the assertion message
        // below.
        val refusal = app.signIn(main.auth, password = "wrong")

        assertTrue(refusal, refusal!!.contains("E-mail ou mot de passe incorrect."))
        assertFalse(main.auth.isLoggedIn)
        assertNull(main.auth.userId)
    }
}
