package account

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import app.digital.SubscriptionTier
import ch.welvalia.IdResources
import ch.welvalia.WelvaLiaApplication
import ch.welvalia.ui.account.CreateAccountDialogFragment
import com.auth0.android.provider.AuthenticationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import subscription.SubscriptionResult
import subscription.SubscriptionStatus

/**
 * The account from the main screen: a reader who is not signed in buys a subscription and is offered
 * to create an account (Auth0's sign-up page); a signed-in reader deletes the account from the
 * settings drawer (a request to support in the mail app).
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
    fun purchaseBySignedOutReaderOffersTheSignUp() {
        val main = app.mainScreen()
        val subscriptions = (main.application as WelvaLiaApplication).subscriptionManager
        fun purchase(result: SubscriptionResult) {
            // Play's answer to the paywall's purchase, as the subscription manager hands it on.
            subscriptions.subscriptionBuyListeners.forEach { it.onSubscriptionResult(result, null) }
            app.settle()
        }

        purchase(SubscriptionResult(SubscriptionStatus.ERROR))
        assertNull(main.supportFragmentManager.findFragmentByTag(CreateAccountDialogFragment.TAG))

        purchase(SubscriptionResult(SubscriptionStatus.ACTIVE, SubscriptionTier.DIGITAL, "{\"orderId\":\"GPA.1\"}", "digital", "GPA.1", "sig"))
        val dialog = main.supportFragmentManager.findFragmentByTag(CreateAccountDialogFragment.TAG) as CreateAccountDialogFragment
        dialog.requireView().findViewById<View>(IdResources.sign_up).performClick()
        app.settle()

        val started = app.nextStarted()!!
        assertEquals(AuthenticationActivity::class.java.name, started.component?.className)
        val page = started.getParcelableExtra<Uri>(AuthenticationActivity.EXTRA_AUTHORIZE_URI)!!
        assertEquals("https://127.0.0.1/authorize", page.toString().substringBefore('?'))
        assertEquals("signUp", page.getQueryParameter("login_hint"))
        assertNull(main.supportFragmentManager.findFragmentByTag(CreateAccountDialogFragment.TAG))
    }

    @Test
    fun signedInReaderDeletesTheAccountByMailToSupport() {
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
