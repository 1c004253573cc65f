package account

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import ch.welvalia.WelvaLiaApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The account from the main screen: a signed-in reader deletes the account from the settings drawer (a
 * request to support in the mail app). The account offered after a purchase: SubscribeFlowTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvaLiaApplication::class, qualifiers = RunningApp.TALL_SCREEN)
class AccountTest {
    private val app = RunningApp()

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    @Test
    fun signedInReaderDeletesTheAccountByMailToSupport() {
        // Must come before signIn so that the profile loaded at sign-in is a subscriber's.
        app.signInServer.subscribe(RunningApp.USER)
        val main = app.mainScreen()
        app.signIn(main.auth)

        app.tap(app.openDrawer(main), "Supprimer mon compte")
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.settle()

        val mail = app.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, mail.action)
        val uri = mail.data.toString()
        assertTrue(uri, uri.startsWith("mailto:support@localhost?subject=Suppression%20de%20compte&body="))
        val body = Uri.decode(uri.substringAfter("body="))
        assertTrue(body, body.endsWith("Identifiant: 42\nE-mail: anna@example.org\nNom: Anna Muster"))
    }
}
