package ch.welvalia.ui.detail

import account.RunningApp
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.list.ad.ListAdapter2
import ch.welvalia.WelvaLiaApplication
import ch.welvalia.ui.activity.detail.DetailActivity
import ch.welvalia.ui.activity.main.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A paid article (the content stand-in's 1002) opened from its section's tab: an unpaid reader reads its first
 * blocks only, a subscriber (the sign-in stand-in's user, made one by the test's own call) reads it whole.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvaLiaApplication::class)
class PaidArticleTest {
    private val app = RunningApp()

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    private fun View.texts() = allViews.filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** Taps the article's teaser on the Suisse tab and gives back the texts of the article screen once its body shows. */
    private fun readArticle(main: MainActivity): List<String> {
        val tabs = { main.window.decorView.allViews.filterIsInstance<TabLayout>().firstOrNull { it.isShown && it.tabCount > 0 } }
        repeat(50) { if (tabs() == null) app.settle() }
        tabs()!!.run { (0 until tabCount).map { getTabAt(it)!! }.first { it.text == "Suisse" }.select() }
        val teaser = { main.window.decorView.allViews.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.contains(TITLE) } }
        // The reader scrolls down the section's list to the teaser.
        repeat(50) {
            if (teaser() == null) {
                app.settle()
                main.window.decorView.allViews.filterIsInstance<RecyclerView>().filter { it.isShown && it.adapter is ListAdapter2 }
                    .forEach { it.scrollBy(0, 200) }
            }
        }
        generateSequence<View>(teaser()!!) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val detail = Robolectric.buildActivity(DetailActivity::class.java, app.nextStarted()).setup().get()
        repeat(50) { if (OPEN_PART !in detail.window.decorView.texts()) app.settle() }
        return detail.window.decorView.texts().also { assertTrue(it.toString(), OPEN_PART in it) }
    }

    @Test
    fun aPaidArticleIsReadWholeByASubscriberOnly() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(LOCKED_PART in readArticle(main))

        app.signInServer.subscribe(RunningApp.USER)
        app.signIn(main.auth)
        assertTrue(LOCKED_PART in readArticle(main))
    }

    private companion object {
        const val TITLE = "Le Conseil fédéral présente son budget"
        /** The body's second block, in the part that every reader sees, and its third, past it. */
        const val OPEN_PART = "Politique: Le Conseil fédéral présente son budget, par Marc Rochat (Genève)."
        const val LOCKED_PART = "Publié le 15.12.2026 dans la rubrique Suisse."
    }
}
