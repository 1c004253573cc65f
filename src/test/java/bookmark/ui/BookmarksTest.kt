package bookmark.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.welvalia.IdResources
import ch.welvalia.data.settings.AppSettings
import ch.welvalia.ui.activity.detail.DetailActivity
import ch.welvalia.ui.fragment.LoginRequiredDialogFragment
import ch.welvalia.ui.gallery.ReadingScreenTest
import com.auth0.android.provider.AuthenticationActivity
import com.auth0.android.result.Credentials
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * Bookmarks: a signed-out reader is asked to sign in; signed in, the article's bookmark is stored
 * on the content stand-in, listed in the bookmark tab and deleted there.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarksTest : ReadingScreenTest() {
    private val title = "Les glaciers ont perdu 3% de leur volume"

    /** What Auth0 hands the app after its sign-in page; the reader's profile is the one the app kept from before. */
    private fun signIn(activity: DetailActivity) {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val idToken = part("""{"alg":"RS256","typ":"JWT"}""") + "." +
            part("""{"sub":"42","exp":${System.currentTimeMillis() / 1000 + 3600}}""") + ".sig"
        AppSettings(app).saveUserProfile("""{"id":"42","userId":"42","userName":"anna","subscriptionTimestamp":1700000000}""")
        activity.auth.onSuccess(Credentials(idToken, "reader-42", "Bearer", "refresh-42", Date(System.currentTimeMillis() + 3_600_000), "openid"))
        assertTrue(settle { activity.auth.isLoggedIn })
    }

    @Test
    fun aSignedInReaderBookmarksAnArticleAndDeletesItFromTheBookmarkTab() {
        AppSettings(app).setAuthDeviceCompatible(false)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
        mainOn("Suisse").tap(title)
        val article = follow(DetailActivity::class.java)
        val bookmark = article.findViewById<View>(IdResources.bookmark)

        // Signed out: the bookmark asks to sign in, and the dialog opens the sign-in page.
        bookmark.performClick()
        settle { article.supportFragmentManager.findFragmentByTag("login_required") != null }
        val dialog = article.supportFragmentManager.findFragmentByTag("login_required") as LoginRequiredDialogFragment
        dialog.requireView().findViewById<View>(IdResources.loginButton).performClick()
        assertEquals(AuthenticationActivity::class.java.name, started().last().component?.className)

        signIn(article)
        val unmarked = bookmark.contentDescription
        bookmark.performClick()
        assertTrue(settle { bookmark.contentDescription != unmarked })

        val main = mainOn("Suisse")
        main.shown().filterIsInstance<BottomNavigationView>().first().selectedItemId = IdResources.menu_page_bookmark
        assertTrue(main.texts().toString(), settle { main.texts().any { it.contains(title) } })

        // The bookmark button of its row deletes it.
        val saved = main.shown().filterIsInstance<TextView>().first { it.text.contains(title) }
        val row = generateSequence<View>(saved) { it.parent as? View }.first { it.parent is RecyclerView }
        // The row reads its bookmark state from the stand-in first.
        val read = System.currentTimeMillis() + 1000
        settle { System.currentTimeMillis() > read }
        row.findViewById<View>(IdResources.bookmark).performClick()
        assertTrue(main.texts().toString(), settle { main.texts().none { it.contains(title) } })
    }
}
