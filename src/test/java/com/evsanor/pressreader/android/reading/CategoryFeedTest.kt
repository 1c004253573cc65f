/*
 * Checks the section feed that a home-feed tag opens. The first test checks that the feed lists
 * only its section's articles, that its back arrow returns to the home, and that a card opens the
 * article reader. The second test rebuilds the feed fragment from the fragment factory, gives it
 * the shown fragment's arguments, and checks that it loads again. The private texts helper reads a
 * view tree's visible text in the same way the tests read the feed.
 */
package com.evsanor.pressreader.android.reading

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.flow.CategoryFragment
import com.evsanor.pressreader.android.flow.articles.ArticleFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.reading.nativeflow.flows.CategoryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A home-feed article's tag opens its section's feed (CategoryView), whose article opens in the reader. */
class CategoryFeedTest : EpaperAppTest() {

    @Test
    fun aTagOpensItsSectionsFeedAndItsArticleOpens() {
        val main = openMainWithService()
        settle { main.texts().contains("#Region") }
        main.tap("#Region")
        // Looks the CategoryView up again on each call and gives null while no CategoryFragment or
        // its view exists, so it still finds the feed after the fragment is replaced.
        val category = { main.screens().filterIsInstance<CategoryFragment>().singleOrNull()?.view?.let { findView(it) { v -> v is CategoryView } } }
        settle { category()?.let { texts(it).contains("Neue Velowege in der Altstadt") } == true }
        val texts = texts(category()!!)
        assertTrue(texts.toString(), texts.containsAll(listOf("Region", "Neue Velowege in der Altstadt")))
        // "Budget 2027 angenommen" belongs to another section, so its absence shows that the feed
        // is limited to Region.
        assertTrue(texts.toString(), "Budget 2027 angenommen" !in texts)
        // Its back arrow goes back to the home; the tag opens it again.
        findView(category()!!) { it.id == R.id.homeIcon && it.isShown }!!.performClick()
        settle { main.screens().none { it is CategoryFragment } }
        assertTrue(main.screens().toString(), main.screens().none { it is CategoryFragment } && main.texts().contains("#Region"))
        main.tap("#Region")
        settle { category()?.let { texts(it).contains("Neue Velowege in der Altstadt") } == true }

        var card: View? = findView(category()!!) { it.isShown && (it as? TextView)?.text?.toString() == "Neue Velowege in der Altstadt" }
        // Climbs from the title's TextView to the nearest ancestor with a click listener, which is
        // the card; reaching the root leaves null and the !! fails.
        while (card != null && !card.hasOnClickListeners()) card = card.parent as? View
        card!!.performClick()
        settle { main.texts().contains("Anna Keller") }
        assertEquals(1, main.screens().filterIsInstance<ArticleFragment>().size)
        assertTrue(main.texts().toString(), main.texts().contains("Anna Keller"))
    }

    /** Rebuilt as the system does after a configuration change (no-argument constructor, then its kept arguments), the section's feed shows again. */
    @Test
    fun theSectionsFeedShowsAgainWhenTheSystemRebuildsIt() {
        val main = openMainWithService()
        settle { main.texts().contains("#Region") }
        main.tap("#Region")
        settle { main.screens().any { it is CategoryFragment } }
        val shown = main.screens().filterIsInstance<CategoryFragment>().single()
        // Creating the fragment by class name with the no-argument constructor, then copying the
        // shown fragment's arguments, matches how the system restores it.
        val rebuilt = main.supportFragmentManager.fragmentFactory.instantiate(main.classLoader, CategoryFragment::class.java.name)
            .apply { arguments = shown.arguments }
        main.mainRouter!!.add(rebuilt)
        fun feed() = rebuilt.view?.let { findView(it) { v -> v is CategoryView } }?.let { texts(it) }.orEmpty()
        settle { feed().contains("Neue Velowege in der Altstadt") }
        assertTrue(feed().toString(), feed().contains("Neue Velowege in der Altstadt"))
    }

    /**
     * A hidden view returns an empty list without visiting its children; for example, a hidden
     * ViewGroup holding two TextViews yields nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
