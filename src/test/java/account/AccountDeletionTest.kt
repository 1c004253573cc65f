package account

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.binding.AccountMenuBinding
import app.menu.SettingsMenuListener2
import app.menu.SettingsMenuPresenter
import auth.User2
import ch.welvalia.LayoutResources
import android.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import paywallapi.PaywallApiServer
import services.MainScreenBinding
import services.ServiceGraph

/**
 * Delete my account: the signed-in reader's drawer offers it, the confirmation's accept writes the
 * deletion request to support in the mail app, with the account's id, e-mail and name.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {
    private val server = PaywallApiServer()
    private lateinit var graph: ServiceGraph

    @Before
    fun setUp() {
        server.start()
        graph = ServiceGraph(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun deletionRequestGoesToSupportByMail() {
        graph.auth.userState = User2(id = "auth0|42", userId = "auth0|42", email = "anna@example.org", name = "Anna",
            displayName = "Anna Muster", isSubscriber = true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val helper = AccountDeletionHelper(graph.auth)
        helper.setActivity(activity)
        val drawer = activity.layoutInflater.inflate(LayoutResources.drawer_settings, null)
        activity.setContentView(drawer)
        val screen = object : SettingsMenuListener2 {
            override fun subscribe() {}
            override fun close() {}
            override fun afterLogin() {}
            override fun privacy() {}
            override fun login() {}
            override fun openUrl(url: String) {}
            override fun menuItem() {}
            override fun logout() {}
            override fun openAccountPage() = helper.showConfirmationDialog()
        }
        SettingsMenuPresenter(activity, graph.analytics, graph.subscriptionManager)
            .bind(screen, MainScreenBinding(AccountMenuBinding.bind(drawer)), activity)
        shadowOf(Looper.getMainLooper()).idle()

        find(drawer, "Supprimer mon compte")!!.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        val uri = mail.data!!
        assertEquals("mailto", uri.scheme)
        assertTrue(uri.toString(), uri.toString().startsWith("mailto:support@localhost?subject=Suppression%20de%20compte&body="))
        val body = Uri.decode(uri.toString().substringAfter("body="))
        assertTrue(body, body.contains("auth0|42") && body.contains("anna@example.org") && body.contains("Anna Muster"))
        helper.clearActivity()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
