/*
 * Drives the app from its first screen through each main reading task, with no shared helper base
 * class. settle pumps the main looper until a condition holds. tap, selectTab and openArticle walk
 * a reader's path from the tabs to a teaser. next turns the intent the app last started into a
 * running activity. The article tests then work on the current page of the detail pager, through
 * pageTexts and awaitPage. Each test builds its own MainActivity, and the rule's setup applies to
 * every test.
 */
package ch.welvalia.ui.detail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.allViews
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.widgets.getCurrentFragment
import app.list.ad.BadgeType
import app.list.ad.ListAdapter2
import app.timing.DetailViewModel
import ch.welvalia.IdResources
import ch.welvalia.WelvaLiaApplication
import ch.welvalia.ui.activity.detail.DetailActivity
import ch.welvalia.ui.activity.main.MainActivity
import ch.welvalia.ui.detail.view.DefinitionBottomSheetDialog
import ch.welvalia.ui.detail.view.DetailWebBlockView
import ch.welvalia.ui.detail.view.TextBlockView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.AppStandIns
import java.time.Duration

/**
 * The reading jobs, each from the screen the reader reaches after the app's start: the
 * main screen's lists and menu page, and the article screen a teaser opens (content stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvaLiaApplication::class)
class ReadingScreensTest {
    /**
     * The rule wraps each test, so whatever it sets up is in place before mainScreen builds the
     * activity.
     */
    @get:Rule
    val standIns = AppStandIns()

    /**
     * Runs at most 100 rounds. Each round runs the main looper's queued work, stops as soon as the
     * condition holds, and otherwise sleeps 50 ms so that background work can post results. With
     * the default condition it always runs all rounds, about five seconds. On timeout it returns
     * without failing, so callers assert afterwards.
     */
    private fun settle(until: () -> Boolean = { false }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so views on hidden
     * pages or tabs drop out.
     */
    private fun Activity.shown(): List<View> = window.decorView.allViews.filter { it.isShown }.toList()

    /**
     * Blank texts are dropped, so assertion messages list only readable content.
     */
    private fun Activity.texts(): List<String> =
        shown().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /**
     * Matches on a part of the text, so a title inside a longer teaser text still counts.
     */
    private fun Activity.textView(text: String): TextView? =
        shown().filterIsInstance<TextView>().firstOrNull { it.text.contains(text) }

    /** Taps a shown text where the reader would: on the nearest view that takes clicks. */
    private fun Activity.tap(text: String) {
        // Among all texts containing the words, it takes the first whose chain of parents reaches
        // a view with a click listener. The row is clicked, not the text itself.
        val target = shown().filterIsInstance<TextView>().filter { it.text.contains(text) }
            .firstNotNullOfOrNull { view -> generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } }
        // Fails with the shown texts when no matching text has a clickable ancestor.
        assertNotNull("Nothing to tap: $text in ${texts()}", target)
        target!!.performClick()
        settle()
    }

    /**
     * The activity is ready for tab work only once a tab layout shows, which mainScreen waits for.
     */
    private fun mainScreen(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main ->
            settle { main.shown().filterIsInstance<TabLayout>().isNotEmpty() }
        }

    private fun MainActivity.selectTab(title: String) {
        // single fails if no tab layout shows or if more than one does.
        val tabs = shown().filterIsInstance<TabLayout>().single()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
    }

    /** The activity the app started last, opened as Android would. */
    private inline fun <reified T : Activity> next(): T {
        // Taking the intent removes it from Robolectric's queue, so each started activity is
        // followed once. The !! fails if nothing was started.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** The page of the article pager in view (its neighbours are laid out beside it). */
    private fun DetailActivity.page(): View? =
        shown().filterIsInstance<ViewPager2>().single().getCurrentFragment(supportFragmentManager)?.view

    /**
     * Empty when there is no current page yet, so awaitPage keeps waiting instead of failing on
     * null.
     */
    private fun DetailActivity.pageTexts(): List<String> =
        page()?.allViews?.filter { it.isShown }?.filterIsInstance<TextView>()?.map { it.text.toString() }?.toList().orEmpty()

    /**
     * Waits for the title, then asserts so that a timeout fails with the page's texts.
     */
    private fun DetailActivity.awaitPage(title: String) {
        settle { pageTexts().any { it.contains(title) } }
        assertTrue(pageTexts().toString(), pageTexts().any { it.contains(title) })
    }

    /** From the main screen: the section's tab, then the teaser, to the article screen. */
    private fun openArticle(section: String, title: String): DetailActivity {
        // Each call builds a fresh main screen, so tests don't share state through it.
        val main = mainScreen()
        main.selectTab(section)
        settle { main.textView(title) != null }
        // The reader scrolls down the section's list to the teaser.
        repeat(5) {
            if (main.textView(title) == null) {
                // Scrolls only the section lists, 400 px per round, for up to five rounds (2000 px
                // in all) before tapping.
                main.shown().filterIsInstance<RecyclerView>().filter { it.adapter is ListAdapter2 }.forEach { it.scrollBy(0, 400) }
                settle()
            }
        }
        main.tap(title)
        // Waits for the opened page to show the title, since the pager fills its pages after the
        // activity is set up.
        return next<DetailActivity>().also { it.awaitPage(title) }
    }

    @Test
    fun theLiveSectionShowsItsTeasersAsTheEnContinuFeed() {
        val main = mainScreen()
        main.selectTab("En continu")
        val pager = main.findViewById<ViewPager2>(IdResources.view_pager)
        // Looks up the current page's fragment by the tag "f" plus the current position, which
        // matches the tag ViewPager2's fragment adapter gives when item ids equal positions. Read
        // inside a lambda, so each settle round sees the latest adapter.
        val list = {
            main.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")?.view?.allViews
                ?.filterIsInstance<RecyclerView>()?.firstOrNull()?.adapter
        }
        settle { (list()?.itemCount ?: 0) > 0 }
        // Every article of the stand-in (the sections' twelve, the gallery and the outside teaser), each in the live feed's row.
        val adapter = list()!!
        // Each row's view type is turned back into its badge, so rows that are not live-feed rows
        // are left out of the count.
        val types = (0 until adapter.itemCount).map { BadgeType.fromViewType(adapter.getItemViewType(it)) }
        assertEquals(types.toString(), 14, types.count { it == BadgeType.EN_CONTINU })
    }

    @Test
    fun theMenuPageOpensTheSectionThatIsPicked() {
        val main = mainScreen()
        // Setting the selected item runs the bottom bar's listener as a reader's tap would,
        // switching to the menu page.
        main.shown().filterIsInstance<BottomNavigationView>().single().selectedItemId = IdResources.menu_page_menu
        settle()
        main.tap("Monde")
        // Picking a section leaves the menu page: the pager shows again, with the picked tab
        // selected.
        assertEquals(View.VISIBLE, main.findViewById<View>(IdResources.view_pager).visibility)
        val tabs = main.shown().filterIsInstance<TabLayout>().single()
        assertEquals("Monde", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
    }

    @Test
    fun aSearchFromTheMenuPageListsArticlesAndOpensOne() {
        val main = mainScreen()
        main.shown().filterIsInstance<BottomNavigationView>().single().selectedItemId = IdResources.menu_page_menu
        settle()
        // true submits the query, so the search runs now rather than on a delay.
        main.shown().filterIsInstance<SearchView>().single().setQuery("glaciers", true)
        settle { main.textView("Les glaciers ont perdu 3% de leur volume") != null }
        assertTrue(main.texts().toString(), main.texts().any { it.contains("L'hiver des glaciers") })
        main.tap("Les glaciers ont perdu 3% de leur volume")
        // A body sentence is awaited rather than the title, since the title also appears in the
        // search list.
        next<DetailActivity>().awaitPage("Un été chaud et un hiver sec expliquent ce recul record.")
    }

    @Test
    fun anArticleOpensFromItsTeaserAndSwipesToTheNextAndPreviousOne() {
        // Opens the middle article, 1002, so the pager can move both forward and back.
        val detail = openArticle("Suisse", "Le Conseil fédéral présente son budget")
        val pager = detail.shown().filterIsInstance<ViewPager2>().single()
        // The section's articles, newest first: 1001, 1002, 1003.
        pager.currentItem = pager.currentItem + 1
        detail.awaitPage("Les glaciers ont perdu 3% de leur volume")
        // Two back from 1003 reaches 1001, which is identified by its body sentence and then by
        // the controller's item id.
        pager.currentItem = pager.currentItem - 2
        detail.awaitPage("Le réseau transfrontalier a transporté plus de passagers que prévu.")
        assertEquals("1001", detail.detailPagerController.item?.id)
    }

    @Test
    fun aSwipeAfterTheListIsReloadedStillMovesTheCurrentArticle() {
        val detail = openArticle("Suisse", "Le Conseil fédéral présente son budget")
        // The same list the pager is built from, taken from the activity's view model.
        val items = ViewModelProvider(detail)[DetailViewModel::class.java].getList().value!!
        // The section's list comes again without its newest article: 1002, 1003.
        detail.onChanged(items.drop(1))
        settle()
        val pager = detail.shown().filterIsInstance<ViewPager2>().single()
        // The article in view must stay 1002 after the reload, so +1 reaches 1003. If the pager
        // kept its old index 1, that index would now point to 1003, and +1 would run past the end.
        pager.currentItem = pager.currentItem + 1
        detail.awaitPage("Les glaciers ont perdu 3% de leur volume")
        assertEquals("1003", detail.detailPagerController.item?.id)
    }

    @Test
    fun anArticlesEmbeddedVideoLoadsItsPlayerPage() {
        val detail = openArticle("Suisse", "Les glaciers ont perdu 3% de leur volume")
        val embed = detail.page()!!.allViews.filterIsInstance<DetailWebBlockView>().single()
        // The embed's HTML goes in through loadDataWithBaseURL, so its data is checked for the
        // player address of article 1003.
        val page = shadowOf(embed.findViewById<WebView>(IdResources.webview)).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("http://127.0.0.1:18080/embed/video/1003"))
    }

    // Real text measures (native graphics), so the tap lands on the term.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aGlossaryTermOpensItsDefinitionSheet() {
        val detail = openArticle("Suisse", "Les glaciers ont perdu 3% de leur volume")
        // The reader taps the term where the page's text shows it.
        val paragraph = detail.page()!!.allViews.filterIsInstance<TextBlockView>().first { it.text.contains("permafrost") }
        val spanned = paragraph.text as Spanned
        val term = spanned.getSpans(0, spanned.length, URLSpan::class.java).single()
        // The middle of the term's span puts the touch on the term even if the term wraps or sits
        // next to punctuation.
        val middle = (spanned.getSpanStart(term) + spanned.getSpanEnd(term)) / 2
        val line = paragraph.layout.getLineForOffset(middle)
        val x = paragraph.layout.getPrimaryHorizontal(middle) + paragraph.totalPaddingLeft
        // Vertical centre of that line, shifted by the view's top padding into view coordinates. x
        // is shifted by the left padding in the same way.
        val y = (paragraph.layout.getLineTop(line) + paragraph.layout.getLineBottom(line)) / 2f + paragraph.totalPaddingTop
        val time = SystemClock.uptimeMillis()
        paragraph.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        paragraph.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Advances the looper's clock past the double-tap timeout, so a handler waiting to rule
        // out a second tap gets to act on the single one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100L))
        settle()
        val page = detail.shown().filterIsInstance<ViewPager2>().single().getCurrentFragment(detail.supportFragmentManager)!!
        // The definition sheet is shown from the page fragment, so it is looked up in that
        // fragment's child fragments, not in the activity's.
        val all = page.childFragmentManager.fragments
        val sheet = all.filterIsInstance<DefinitionBottomSheetDialog>().single()
        val texts = sheet.requireView().allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(texts.toString(), texts.containsAll(listOf("Permafrost", "Sol gelé en permanence depuis au moins deux ans.")))
    }

    @Test
    fun anInfoboxAndANoteOpenOnATap() {
        val detail = openArticle("Suisse", "Les glaciers ont perdu 3% de leur volume")
        val hidden = listOf("Trois glaciers sur quatre reculent.", "Les mesures datent de septembre.")
        // Both texts stay hidden until their boxes are tapped open.
        assertTrue(detail.pageTexts().toString(), detail.pageTexts().none { it in hidden })
        detail.tap("En bref")
        detail.tap("Contexte")
        assertTrue(detail.pageTexts().toString(), detail.pageTexts().containsAll(hidden))
    }
}
