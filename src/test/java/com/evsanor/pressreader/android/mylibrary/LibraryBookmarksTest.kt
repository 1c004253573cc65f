package com.evsanor.pressreader.android.mylibrary

import android.view.View
import android.widget.TextView
import com.evsanor.pressreader.android.flow.articles.ArticleFragment
import com.evsanor.pressreader.android.navigation.NavigationBarController.NavigationBarButtonName
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.fragment.OemMyLibraryFragment
import com.evsanor.pressreader.android.reading.SignedInReaderTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * An article a signed-in reader bookmarks in the article reader shows in the bookmarks section of the
 * library's hub page (the reader's "readlater" feed), in place of NoBookmarksBlock.
 */
class LibraryBookmarksTest : SignedInReaderTest() {

    @Test
    fun aBookmarkedArticleShowsInTheLibrary() {
        val main = openMain()
        val title = "Neue Velowege in der Altstadt"
        val reader = main.openArticleSignedIn(title)
        settle { main.texts().contains("Anna Keller") }
        val dialog = bookmarkIntoNewCollection(reader, "Reise")
        settle { !dialog.isShowing }
        repeat(3) {
            if (main.screens().any { it is ArticleFragment }) main.onBackPressed()
            settle { true }
        }

        main.tap("My library")
        settle { main.shownInLibrary(title) != null }
        assertTrue(main.texts().toString(), main.shownInLibrary(title) != null)
        assertFalse(main.shownInLibrary("You have no bookmarks yet") != null)
        assertTrue(main.lit(NavigationBarButtonName.MY_LIBRARY))
        main.signOut()
    }

    /** The library's view with that text (the home, which shows the article too, stays below the library). */
    private fun Main.shownInLibrary(text: String): View? = screens().filterIsInstance<OemMyLibraryFragment>().firstOrNull()?.view
        ?.let { library -> findView(library) { it is TextView && it.isShown && it.text.toString() == text } }
}
