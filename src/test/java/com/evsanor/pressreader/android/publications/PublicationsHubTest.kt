package com.evsanor.pressreader.android.publications

import android.content.Intent
import android.net.Uri
import android.view.View
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.oem.home.fragment.OemHomeFragment
import com.evsanor.pressreader.android.publications.fragment.PublicationsHubFragment
import com.evsanor.pressreader.android.publications.fragment.PublicationsListFragment
import com.evsanor.pressreader.android.publications.fragment.SearchFragment
import com.evsanor.pressreader.android.publications.view.PublicationListItemView
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView
import com.evsanor.pressreader.android.publications.view.SearchSuggestionsView
import com.evsanor.pressreader.android.search.SearchView
import com.evsanor.pressreader.android.view.LoadingStatusView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The catalogue hub (fragment_publications): its toolbar's filter button opens the filter
 * panel, whose choice opens that filter's list (shown as rows, sorted again); its search entry opens the search (results,
 * then the history among the suggestions); a catalogue deep link's arguments become the view model's effect (a filtered
 * list).
 */
class PublicationsHubTest : EpaperAppTest() {

    @Test
    fun theHubsFilterPanelSearchEntryAndCatalogueLinkOpenTheirScreensAndAListSortsAndShowsRows() {
        val controller = startMain()
        val main = controller.get()
        settle { main.screens().any { it is OemHomeFragment } }
        main.tap("Catalog")
        settle { hub(main) != null && !shown<LoadingStatusView>(main) && main.texts().contains("WelvaLia Magazin") }
        assertTrue(main.texts().toString(), main.texts().contains("Local store"))
        assertFalse(main.texts().toString(), shown<LoadingStatusView>(main))

        // The filter button opens the panel (countries, languages, the store's filter buttons); a country opens its list.
        main.tapDescribed("Filter")
        settle { shown<PublicationsFilterView>(main) }
        assertTrue(main.texts().toString(), main.texts().contains("Countries"))
        main.tap("Switzerland")
        settle { list(main) != null }
        assertEquals("Switzerland", list(main)?.title)
        // On that list: rows (PublicationListAdapter) instead of the grid, and another sort order.
        settle { main.texts().contains("WelvaLia am Sonntag") }
        main.tap("List")
        settle { shown<PublicationListItemView>(main) }
        assertTrue(main.texts().toString(), shown<PublicationListItemView>(main) && main.texts().contains("Grid"))
        main.tap("Sort")
        settle { main.texts().any { it.startsWith("Sort: ") } && main.texts().contains("WelvaLia am Sonntag") }
        assertTrue(main.texts().toString(), main.texts().containsAll(listOf("Sort: Title", "WelvaLia", "WelvaLia am Sonntag")))
        main.onBackPressed()
        settle { hub(main)?.isResumed == true }

        // A catalogue link with a publication type: the hub's view model turns it into a filtered list (OnFilterClicked).
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("welvalia-epaper://e-paper/publications?type=magazines")))
        settle { list(main)?.title == "Magazines" && main.texts().contains("WelvaLia Magazin") }
        assertEquals(main.screens().toString(), "Magazines", list(main)?.title)
        assertTrue(main.texts().toString(), main.texts().contains("WelvaLia Magazin"))
        main.onBackPressed()
        settle { hub(main)?.isResumed == true }

        // The search entry opens the unified search.
        main.tapDescribed("Search")
        settle { main.screens().any { it is SearchFragment } }
        assertTrue(main.screens().toString(), main.screens().any { it is SearchFragment })
        // A search finds the titles whose name holds it; cleared, the search field's suggestions show it in the
        // reader's history.
        val search = findView(main.window.decorView) { it is SearchView && it.isShown } as SearchView
        search.setQuery("Magazin", true)
        // The publications tab (the second, after All) lists them.
        settle { (findView(main.window.decorView) { it is TabLayout && it.isShown } as TabLayout?)?.tabCount ?: 0 > 1 }
        (findView(main.window.decorView) { it is TabLayout && it.isShown } as TabLayout).getTabAt(1)!!.select()
        settle { main.texts().contains("WelvaLia Magazin") }
        assertTrue(main.texts().toString(), main.texts().contains("WelvaLia Magazin"))
        search.setQuery("", false)
        settle { shown<SearchSuggestionsView>(main) && main.texts().contains("Magazin") }
        assertTrue(main.texts().toString(), main.texts().contains("Magazin"))
    }

    @Test
    fun clearingTheSearchHistoryTakesItOutOfTheShownSuggestions() {
        val controller = startMain()
        val main = controller.get()
        settle { main.screens().any { it is OemHomeFragment } }
        main.tap("Catalog")
        settle { hub(main) != null && main.texts().contains("WelvaLia Magazin") }
        main.tapDescribed("Search")
        settle { main.screens().any { it is SearchFragment } }
        val search = findView(main.window.decorView) { it is SearchView && it.isShown } as SearchView
        search.setQuery("Magazin", true)
        settle { (findView(main.window.decorView) { it is TabLayout && it.isShown } as TabLayout?)?.tabCount ?: 0 > 1 }
        search.setQuery("", false)
        settle { shown<SearchSuggestionsView>(main) && main.texts().contains("Magazin") }
        assertTrue(main.texts().toString(), main.texts().contains("Magazin"))
        // The history's clear button: with no history left (and no trending searches), the old entries go.
        (findView(main.window.decorView) { it is SearchSuggestionsView && it.isShown } as SearchSuggestionsView).listener!!.onClearClicked()
        settle { !main.texts().contains("Magazin") }
        assertFalse(main.texts().toString(), main.texts().contains("Magazin"))
    }

    private fun hub(main: Main) = main.screens().filterIsInstance<PublicationsHubFragment>().firstOrNull()

    private fun list(main: Main) = main.screens().filterIsInstance<PublicationsListFragment>().lastOrNull()

    private inline fun <reified T : View> shown(main: Main) = findView(main.window.decorView) { it is T && it.isShown } != null

}
