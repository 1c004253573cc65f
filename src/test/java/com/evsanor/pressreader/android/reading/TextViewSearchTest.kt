/*
 * Opens the downloaded issue in the page reader, switches to its text view and searches from that
 * view's toolbar. The search screen, its stories tab and the found title are each awaited in turn
 * before the next step. The found row then opens ArticleDetailsFragment, and the test checks that
 * the details show the article's body. Screens are read from the reader's dialogRouter children,
 * where the search and details screens are placed.
 */
package com.evsanor.pressreader.android.reading

import android.view.View
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.fragment.ArticleDetailsFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.publications.fragment.SearchFragment
import com.evsanor.pressreader.android.reading.nativeflow.flows.TextViewFeedView
import com.evsanor.pressreader.android.search.SearchView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The article search: the issue's text view has the reader's search in its toolbar, which opens the
 * search (SearchFragment, its field the SDK's search.SearchView); an article found (v2/search) opens in the article
 * reader (ArticleDetailsFragment) with its text.
 */
class TextViewSearchTest : EpaperAppTest() {

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    fun deleteOrderedIssue() = deleteOrdered("wmag")

    @Test
    fun theTextViewsSearchFindsAnArticleThatOpensInTheReader() {
        onWifi()
        val main = openMain()
        settle { main.texts().contains("WelvaLia Magazin") }
        val reader = main.openIssueInReader()
        reader.binding.pageViewToolbar.binding.toolsSwitchToSf.performClick()
        val feed = findView(checkNotNull(reader.textFlow)) { it is TextViewFeedView } as TextViewFeedView

        feed.findViewById<View>(R.id.search).performClick()
        // A lambda, so each call reads the router's current fragments; orEmpty gives an empty list
        // while the router or its manager is null.
        val screens = { reader.dialogRouter?.childFragmentManager?.fragments.orEmpty() }
        settle { screens().any { it is SearchFragment && it.isResumed } }
        val search = findView(reader.window.decorView) { it is SearchView && it.isShown } as SearchView
        // Passing true submits the query, as if it were entered from the keyboard.
        search.setQuery("Velowege", true)
        // The stories tab searches the articles.
        fun tabs() = findView(reader.window.decorView) { it is TabLayout && it.isShown } as TabLayout?
        settle { tabs() != null }
        val tabs = checkNotNull(tabs()) { screens().toString() }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == reader.getString(R.string.stories) }.select()
        fun found() = findView(reader.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Neue Velowege in der Altstadt" }
        settle { found() != null }
        var row: View? = checkNotNull(found()) { shownTexts(reader.window.decorView).toString() }
        // Climbs to the nearest ancestor with a click listener, which is the result row; a null at
        // the root makes the !! fail.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        fun details() = screens().filterIsInstance<ArticleDetailsFragment>().firstOrNull { it.isResumed }
        // Matches a substring of the body, so a TextView holding the whole body still counts.
        fun body() = details()?.view?.let { page -> findView(page) { it is TextView && it.isShown && it.text.contains("drei neue Velowege") } }
        settle { body() != null }
        assertTrue(screens().toString(), details() != null)
        assertTrue("the article's text: ${details()?.view?.let { shownTexts(it) }}", body() != null)
    }

    /**
     * The predicate always returns false, so no view is picked; its only use is adding each shown
     * TextView's text to out.
     */
    private fun shownTexts(view: View): List<String> = mutableListOf<String>().also { out ->
        findView(view) { if (it is TextView && it.isShown) out.add(it.text.toString()); false }
    }
}
