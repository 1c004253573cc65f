package ch.welvalia.ui.gallery

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import ch.welvalia.WelvaLiaApplication
import ch.welvalia.ui.activity.main.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppStandIns

/**
 * Base of the reading screens' tests: the app's own Application and graph on the stand-in servers
 * of stubs/; the screens are reached as the reader reaches them, each opened with the intent the
 * app started.
 */
@Config(application = WelvaLiaApplication::class)
abstract class ReadingScreenTest {
    protected val app get() = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIns = AppStandIns()

    /** Runs the main looper until [until] holds (ten seconds at most); answers whether it held. */
    protected fun settle(until: () -> Boolean = { false }): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return true
            Thread.sleep(50)
        }
        return false
    }

    protected fun Activity.shown(): List<View> = window.decorView.allViews.filter { it.isShown }.toList()

    protected fun Activity.texts(): List<String> = shown().filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Taps the shown text [text] (or a text holding it) where the reader would: on the nearest view
     * that takes clicks; the lists are scrolled down until it shows.
     */
    protected fun Activity.tap(text: String) {
        fun label() = shown().filterIsInstance<TextView>().let { labels ->
            labels.firstOrNull { it.text.toString() == text } ?: labels.firstOrNull { it.text.contains(text) }
        }
        settle { label() != null || false.also { shown().filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, 200) } } }
        val view = label() ?: throw AssertionError("\"$text\" is not shown: ${texts()}")
        generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** The intents the app started since the last call. */
    protected fun started(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /** Opens the activity the app started last, of [type], with the app's intent. */
    protected fun <T : Activity> follow(type: Class<T>): T {
        var next: Intent? = null
        settle { started().lastOrNull { it.component?.className == type.name }?.also { next = it } != null }
        assertEquals(type.name, next?.component?.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /** The main screen on the section [title] of its tab strip, its teasers loaded. */
    protected fun mainOn(title: String): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun tab() = main.shown().filterIsInstance<TabLayout>().firstNotNullOfOrNull { tabs ->
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.text.toString() == title }
        }
        settle { tab() != null }
        (tab() ?: throw AssertionError("no tab \"$title\": ${main.texts()}")).select()
        settle { main.shown().filterIsInstance<RecyclerView>().any { (it.adapter?.itemCount ?: 0) > 0 } }
        return main
    }
}
