package start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.welvalia.IdResources
import ch.welvalia.WelvaLiaApplication
import ch.welvalia.ui.activity.SplashActivity
import ch.welvalia.ui.activity.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.provider.FirebaseInitProvider
import contentserver.ContentServer
import epaperservices.EpaperServicesServer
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
import org.robolectric.annotation.Config

/** The app's start (issue 3's jobs): launch, the home tabs with their teasers, the bottom bar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvaLiaApplication::class)
class AppStartTest {
    private val content = ContentServer()
    private val epaper = EpaperServicesServer()

    @Before
    fun start() {
        content.start(ContentServer.PORT)
        epaper.start(EpaperServicesServer.DEFAULT_PORT)
        // What Android does before the first activity: the manifest's provider sets up Firebase.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ch.welvalia.firebaseinitprovider")
    }

    @After
    fun stop() {
        content.stop()
        epaper.stop()
    }

    private fun settle(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    private inline fun <reified T : View> Activity.find(): T? = find(window.decorView, T::class.java)

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) && view.isShown -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun launchPrefetchesThenOpensTheMainScreen() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: android.content.Intent? = null
        settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun homeShowsTheMenuTabsWithTheirTeasers() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { (main.find<RecyclerView>()?.adapter?.itemCount ?: 0) > 0 }
        val tabs = main.find<TabLayout>()!!
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        assertTrue(titles.toString(), "Suisse" in titles && "Monde" in titles)
        assertTrue((main.find<RecyclerView>()?.adapter?.itemCount ?: 0) > 0)
    }

    @Test
    fun bottomBarSwitchesSectionsAndKeepsTheChoiceAcrossRecreation() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { controller.get().find<TabLayout>() != null }
        controller.get().find<BottomNavigationView>()!!.selectedItemId = IdResources.menu_page_menu
        settle { false }
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(IdResources.menu_fragment).visibility)
        controller.recreate()
        settle { false }
        assertEquals(IdResources.menu_page_menu, controller.get().find<BottomNavigationView>()!!.selectedItemId)
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(IdResources.menu_fragment).visibility)
    }
}
