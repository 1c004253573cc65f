/*
 * Starts the app through RunningApp, opens the main screen's drawer and checks which rows a
 * signed-out reader sees and which rows are hidden. It then taps the entries one by one and checks
 * the effect of each. The greyed rows start no dialog and no activity, the bookmark row selects
 * the bookmark tab, and the privacy row shows the consent preferences once more. The FAQ row
 * starts DetailActivity, and the subscribe row adds the subscription dialog. start() runs before
 * each test and stop() after it.
 */
package app.menu

import account.RunningApp
import android.content.Context
import app.listing.ListItem
import ch.welvalia.IdResources
import ch.welvalia.WelvaLiaApplication
import ch.welvalia.ui.activity.detail.DetailActivity
import ch.welvalia.ui.subscribe.SubscriptionDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.didomi.sdk.Didomi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The settings drawer of the main screen for a signed-out, unpaid reader under a consent regime: its
 * rows, the subscriber rows greyed but bookmarks, and where each entry leads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvaLiaApplication::class, qualifiers = RunningApp.TALL_SCREEN)
class SettingsDrawerTest {
    private val app = RunningApp()

    @Before
    fun start() {
        // The app is started first, and the consent flag is written before the test creates the
        // main screen.
        app.start()
        // What the consent SDK stores when the GDPR applies.
        RuntimeEnvironment.getApplication().getSharedPreferences("ch.welvalia_preferences", Context.MODE_PRIVATE)
            .edit().putInt("IABTCF_gdprApplies", 1).commit()
    }

    @After
    fun stop() = app.stop()

    @Test
    fun drawerEntriesLeadToTheirScreens() {
        val main = app.mainScreen()
        val drawer = app.openDrawer(main)
        for (row in listOf("S'abonner", "Se connecter", "Créer un compte", "Mon abonnement", "Mes favoris", "E-paper",
                "Avantages abonnés", "Paramètres de confidentialité", "FAQ", "Contact", "Protection des données", "Impressum")) {
            // The row label doubles as the assertion message, so a failure names the missing row.
            assertNotNull(row, app.find(drawer, row))
        }
        assertNull(app.find(drawer, "Se déconnecter"))
        assertNull(app.find(drawer, "Supprimer mon compte"))

        // Unpaid: "my subscription" and the e-paper are greyed and do nothing.
        app.tap(drawer, "Mon abonnement")
        app.tap(drawer, "E-paper")
        // Both the dialog check and the started-activity check are needed to show that the two
        // greyed taps had no effect.
        assertNull(main.supportFragmentManager.findFragmentByTag(SubscriptionDialogFragment.TAG))
        assertNull(app.nextStarted())

        app.tap(drawer, "Mes favoris")
        assertEquals(IdResources.menu_page_bookmark, main.findViewById<BottomNavigationView>(IdResources.bottom_navigation).selectedItemId)

        // The counter is read before the tap, so the check counts only the showing caused by this
        // tap.
        val preferences = Didomi.getInstance().preferencesShown
        // From here on, each tap is made on a drawer that has just been opened again.
        app.tap(app.openDrawer(main), "Paramètres de confidentialité")
        assertEquals(preferences + 1, Didomi.getInstance().preferencesShown)

        app.tap(app.openDrawer(main), "FAQ")
        val faq = app.nextStarted()!!
        assertEquals(DetailActivity::class.java.name, faq.component?.className)
        assertEquals("http://127.0.0.1:18080/pages/faq", (faq.extras!!.get("item") as ListItem).link)

        app.tap(app.openDrawer(main), "S'abonner")
        // isAdded shows that the dialog is attached to the activity, not merely created.
        assertTrue(main.supportFragmentManager.findFragmentByTag(SubscriptionDialogFragment.TAG)!!.isAdded)
    }
}
