package com.evsanor.pressreader.android.core.catalog

import com.evsanor.pressreader.android.NewspaperView
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.trx.BooksCatalogDbAdapter
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.search.SearchParams
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.fragment.OemMyLibraryFragment
import com.evsanor.pressreader.android.oem.publications.view.DownloadedView
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The catalogue (get-titles) is stored in SQLite and filtered, and a home issue tapped is ordered
 * into the library, which the library tab lists; the library downloads the issue (its license and files from the
 * services stand-in) and a tap on the downloaded issue opens it in [NewspaperView]; the library's edit mode deletes it.
 */
class CatalogLibraryTest : EpaperAppTest() {

    /** The SDK's library outlives the test (one database for the JVM): the issue ordered here leaves it again. */
    @After
    fun deleteOrderedIssue() = deleteOrdered("wmag")

    @Test
    fun catalogueIsStoredAndFilteredAndATappedIssueGoesToTheLibrary() {
        onWifi()
        val main = openMain()
        settle { main.texts().contains("WelvaLia Magazin") }
        val catalogue = ServiceLocator.getInstance().newspaperProvider
        assertEquals(listOf("WelvaLia Magazin"),
            catalogue.filter(createTopMagazinesFilter(NewspaperFilter.SortType.Title)).map { it.title })
        assertEquals(listOf("WelvaLia", "WelvaLia am Sonntag"),
            catalogue.filter(createTopNewspapersFilter(NewspaperFilter.SortType.Title)).map { it.title }.sorted())

        main.tap("WelvaLia Magazin")
        val library = ServiceLocator.getInstance().myLibraryCatalog
        settle { library.findItemsByCid("wmag").isNotEmpty() }
        assertEquals("wmag20261201", library.findItemsByCid("wmag").single().issueId.take(12))

        // With bookmarks on, the tab opens the library's hub page over the home: the downloaded issues
        // (DownloadedBlock) above the bookmarks section, which shows NoBookmarksBlock for a reader without bookmarks.
        main.tap("My library")
        settle { main.shownInLibrary("WelvaLia Magazin") != null && main.shownInLibrary("You have no bookmarks yet") != null }
        assertTrue(main.screens().toString(), main.screens().any { it is OemMyLibraryFragment })
        assertTrue(main.shownInLibrary("WelvaLia Magazin")!!.parents().any { it is DownloadedView && it.parent is RecyclerView })
        assertTrue(main.texts().toString(), main.shownInLibrary("You have no bookmarks yet") != null)

        // The download stores the issue's state; the library reads it back as its screen does (a reload).
        fun issue() = library.run { resetLoaded(); findItemsByCid("wmag").single() }
        settle { issue().isReady }
        val issue = issue()
        assertTrue("downloaded: state ${issue.state}", issue.isReady && issue.pdfFile.length() > 0)
        main.shownInLibrary("WelvaLia Magazin")!!.parents().first { it.hasOnClickListeners() }.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(NewspaperView::class.java.name, opened?.component?.className)
        val reader = Robolectric.buildActivity(NewspaperView::class.java, opened).setup().get()
        assertEquals(issue.issueId, reader.myLibraryItem?.issueId)
        assertFalse(reader.isFinishing)

        // The library's edit mode (its menu): select all, then delete, empties the library.
        main.tapDescribed("Edit")
        settle { main.texts().contains("Select all") }
        main.tap("Select all")
        settle { main.texts().contains("1 selected") }
        main.tap("Delete")
        settle { library.run { resetLoaded(); findItemsByCid("wmag").isEmpty() } && !main.texts().contains("Select all") }
        assertTrue(library.findItemsByCid("wmag").isEmpty())
        assertTrue(main.shownInLibrary("WelvaLia Magazin") == null)
    }

    /** A catalogue removed while it loads is deleted once the load ends, and no longer counts as loading. */
    @Test
    fun aCatalogueRemovedWhileItLoadsIsDeletedWhenTheLoadEnds() {
        onWifi()
        val main = openMain()
        settle { main.texts().contains("WelvaLia Magazin") }
        val service = ServiceLocator.getInstance().serviceManager.primaryService!!
        val catalogue = ServiceLocator.getInstance().newspaperProvider
        val followed = catalogue.filter(createFavoritesFilter(listOf(service))).map { it.cid }
        val catalog = CatalogManager.get(service)
        catalog.update(true)
        assertTrue(catalog.isUpdating)
        CatalogManager.remove(service)
        settle { !catalog.isUpdating && catalog.isEmpty }
        assertFalse(catalog.isUpdating)
        assertTrue(catalog.isEmpty)
        // The catalogue is loaded again, with the titles followed, for the tests after this one.
        val reloaded = CatalogManager.get(service)
        settle { !reloaded.isUpdating && !reloaded.isEmpty }
        followed.forEach { catalogue.updateFavorite(it, service, true) }
    }

    /** A books page cached after the books cache was cleared reads back with its own books only. */
    @Test
    fun booksCachedAfterTheBooksCacheIsClearedReadBackAlone() {
        val books = BooksCatalogDbAdapter(ServiceLocator.getInstance().databaseHelper)
        val filter = NewspaperFilter(NewspaperFilter.Mode.All, "All", NewspaperFilter.SortType.Title, path = "books.all")
        books.insertBooks(20, null, filter, BookPagedResult(listOf(Book("One", 1), Book("Two", 2))))
        books.deleteAll()
        books.insertBooks(20, null, filter, BookPagedResult(listOf(Book("Three", 3))))
        books.insertBooks(20, "next", filter, BookPagedResult(listOf(Book("Four", 4))))
        val firstPage = books.getBooks(20, null, filter).booksOrEmpty.map { it.title }
        books.deleteAll()
        assertEquals(listOf("Three"), firstPage)
    }

    /** The local search counts the title's hits in its other issues as well as in the issue read. */
    @Test
    fun localSearchCountsTheTitlesHitsInItsOtherIssues() {
        val search = ServiceLocator.getInstance().searchDbAdapter
        val db = ServiceLocator.getInstance().databaseHelper.database
        listOf("wmag20261201", "wmag20261115").forEach { issue ->
            db.execSQL("INSERT INTO full_text_search (issue_id, issue_title, issue_publish_date, article_id, article_text) " +
                "VALUES (?, 'WelvaLia Magazin', '', '1', 'Budget')", arrayOf<Any>(issue))
        }
        val statistics = search.searchStatistics(SearchParams("budget"), MyLibraryItem().apply { issueId = "wmag20261201" })
        db.execSQL("DELETE FROM full_text_search WHERE issue_id LIKE 'wmag%'")
        assertEquals(1, statistics.issue)
        assertEquals(2, statistics.cid)
    }

    /** The library sizes its issues to the downloaded issue's page shape (the stand-in's 600x800), not to a fixed one. */
    @Test
    fun theLibrarySizesItsIssuesToTheDownloadedIssuesPage() {
        onWifi()
        val main = openMain()
        settle { main.texts().contains("WelvaLia Magazin") }
        main.tap("WelvaLia Magazin")
        val library = ServiceLocator.getInstance().myLibraryCatalog
        settle { library.findItemsByCid("wmag").isNotEmpty() }
        main.tap("My library")
        fun issue() = library.run { resetLoaded(); findItemsByCid("wmag").single() }
        settle { issue().isReady }
        val model = main.screens().filterIsInstance<OemMyLibraryFragment>().single().viewModel
        fun fitted() = (model.pageSize().x * (800f / 600)).toInt()
        settle { model.pageSize().y == fitted() }
        assertEquals(fitted(), model.pageSize().y)
    }

    /** The library's view with that text (the home stays shown below the library, which the router adds over it). */
    private fun Main.shownInLibrary(text: String): View? = screens().filterIsInstance<OemMyLibraryFragment>().firstOrNull()?.view
        ?.let { library -> findView(library) { it is TextView && it.isShown && it.text.toString() == text } }

    private fun View.parents(): Sequence<View> = generateSequence(this) { it.parent as? View }
}
