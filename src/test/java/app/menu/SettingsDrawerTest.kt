package app.menu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.binding.AccountMenuBinding
import app.binding.ActivityMainBinding
import ch.welvalia.LayoutResources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paywallapi.PaywallApiServer
import services.ServiceGraph

/**
 * The settings drawer of the main screen for a signed-out, unpaid reader: its rows, and what each
 * tap asks the screen to do.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsDrawerTest {
    private val server = PaywallApiServer()
    private lateinit var graph: ServiceGraph
    private val calls = mutableListOf<String>()
    private val screen = object : SettingsMenuListener2 {
        override fun subscribe() { calls += "subscribe" }
        override fun close() { calls += "sign up" }
        override fun afterLogin() { calls += "e-paper" }
        override fun privacy() { calls += "privacy" }
        override fun login() { calls += "login" }
        override fun openUrl(url: String) { calls += url }
        override fun menuItem() { calls += "bookmarks" }
        override fun logout() { calls += "logout" }
        override fun openAccountPage() { calls += "delete account" }
    }

    @Before
    fun setUp() {
        server.start()
        graph = ServiceGraph(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun drawerOffersSubscriptionSignInAndLinksToAnUnpaidReader() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val drawer = activity.layoutInflater.inflate(LayoutResources.drawer_settings, null)
        activity.setContentView(drawer)
        val presenter = SettingsMenuPresenter(activity, graph.analytics, graph.subscriptionManager)

        presenter.bind(screen, MainScreenBinding(AccountMenuBinding.bind(drawer)), activity)
        shadowOf(Looper.getMainLooper()).idle()
        drawer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        drawer.layout(0, 0, 1080, 4000)

        tap(drawer, "S'abonner")
        tap(drawer, "Se connecter")
        tap(drawer, "Créer un compte")
        tap(drawer, "Mes favoris")
        tap(drawer, "Mon abonnement")
        tap(drawer, "E-paper")
        tap(drawer, "FAQ")
        tap(drawer, "Impressum")
        assertEquals(
            listOf("subscribe", "login", "sign up", "bookmarks", "http://127.0.0.1:18080/pages/faq", "http://127.0.0.1:18080/pages/imprint"),
            calls
        )
        // Signed out: no sign-out row, and no account to delete.
        assertNull(find(drawer, "Se déconnecter"))
        assertFalse(find(drawer, "Supprimer mon compte")!!.isShown)

        presenter.release()
        assertEquals(0, graph.auth.listeners.count { it === presenter })
    }

    private fun tap(root: View, text: String) {
        val view = find(root, text)
        assertNotNull(text, view)
        view!!.performClick()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The main screen's binding with only its settings drawer, the part the presenter binds. */
    private class MainScreenBinding(menu: AccountMenuBinding) : ActivityMainBinding(
        null, menu.root, 0, null, null, null, null, null, null, null, null, menu, null, null, null, null
    ) {
        override fun setVariable(variableId: Int, value: Any?) = false
        override fun executeBindings() {}
        override fun invalidateAll() {}
        override fun hasPendingBindings() = false
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    }
}
