package start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.AdItem
import app.list.ad.ListAdapter2
import app.listing.ListItem
import app.listing.NewContentItem
import ch.welvalia.IdResources
import ch.welvalia.WelvaLiaApplication
import ch.welvalia.data.settings.AppSettings
import ch.welvalia.ui.activity.SplashActivity
import ch.welvalia.ui.activity.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import model.Category2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's start: launch, the home tabs with their teasers, the bottom bar. (A tapped push's article: push/PushOpenHandlerTest.) */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvaLiaApplication::class)
class AppStartTest {
    @get:Rule
    val standIns = AppStandIns()

    private inline fun <reified T : View> Activity.find(noinline where: (T) -> Boolean = { true }): T? =
        find(window.decorView, T::class.java, where)

    private fun <T : View> find(view: View, type: Class<T>, where: (T) -> Boolean): T? = when {
        type.isInstance(view) && view.isShown && where(type.cast(view)) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type, where) }
        else -> null
    }

    /** The teaser list of the tab pager's page [position] (the pager is a RecyclerView too). */
    private fun MainActivity.teasers(position: Int): ListAdapter2? =
        supportFragmentManager.findFragmentByTag("f$position")?.view
            ?.let { find(it, RecyclerView::class.java) { list -> list.adapter is ListAdapter2 } }?.adapter as ListAdapter2?

    @Test
    fun launchPrefetchesThenOpensTheMainScreen() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        standIns.settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun homeShowsTheMenuTabsWithTheirTeasersTheNewContentMarkerAndReloadsOnAPull() {
        // The reader left "À la une" (c0, a list Remote Config's defaults give the marker) with 1012 on top.
        AppSettings(RuntimeEnvironment.getApplication())
            .saveContentIdsOnDestroy(Category2(categoryId = "c0", link = "/", title = "À la une"), setOf("1012"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        standIns.settle { !main.teasers(0)?.items.isNullOrEmpty() }
        val tabs = main.find<TabLayout>()!!
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        // The app's own home tab first, then the menu's sections (the custom one has the bottom bar's tab).
        assertEquals(titles.toString(), listOf("Accueil", "À la une"), titles.take(2))
        assertTrue(titles.toString(), "Suisse" in titles && "Monde" in titles)
        assertTrue(main.teasers(0)!!.items!!.any { it is ListItem })
        // Its rows are laid out on the screen: the first teaser's title shows.
        assertTrue(main.find<TextView> { it.text.toString() == "Le Léman Express fête ses cinq ans" } != null)

        tabs.getTabAt(1)!!.select()
        standIns.settle { !main.teasers(1)?.items.isNullOrEmpty() }
        val adapter = main.teasers(1)!!
        fun rows() = adapter.items!!.filterNot { it is AdItem }
        // The marker sits above the first teaser seen last time, under what came since.
        val marker = rows().indexOf(NewContentItem())
        assertEquals("1001", (rows()[marker - 1] as ListItem).id)
        assertEquals("1012", (rows()[marker + 1] as ListItem).id)

        // A pull (the gesture shows the spinner and calls the listener) reloads the list from the server;
        // what was shown counts as read, so the marker goes to the top and the spinner stops.
        val refresher = find(main.supportFragmentManager.findFragmentByTag("f1")!!.requireView(), SwipeRefreshLayout::class.java) { true }!!
        refresher.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresher) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        standIns.settle { !refresher.isRefreshing }
        assertFalse(refresher.isRefreshing)
        assertEquals(NewContentItem(), rows()[0])
        assertEquals(listOf("1001", "1012"), rows().filterIsInstance<ListItem>().map { it.id }.filter { it == "1001" || it == "1012" })
    }

    @Test
    fun bottomBarSwitchesSectionsAndKeepsTheChoiceAcrossRecreation() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        standIns.settle { controller.get().find<TabLayout>() != null }
        controller.get().find<BottomNavigationView>()!!.selectedItemId = IdResources.menu_page_menu
        standIns.settle { false }
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(IdResources.menu_fragment).visibility)
        controller.recreate()
        standIns.settle { false }
        assertEquals(IdResources.menu_page_menu, controller.get().find<BottomNavigationView>()!!.selectedItemId)
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(IdResources.menu_fragment).visibility)
    }
}
