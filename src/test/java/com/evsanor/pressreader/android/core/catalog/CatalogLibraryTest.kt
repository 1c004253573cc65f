package com.evsanor.pressreader.android.core.catalog

import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Issue 6 job 4: the catalogue (get-titles) is stored in SQLite and filtered, and a home issue tapped is ordered
 * into the library, which the library tab lists.
 */
class CatalogLibraryTest : EpaperAppTest() {

    @Test
    fun catalogueIsStoredAndFilteredAndATappedIssueGoesToTheLibrary() {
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

        main.tap("My library")
        settle { main.texts().contains("WelvaLia Magazin") && !main.texts().contains("WelvaLia am Sonntag") }
        assertTrue(main.texts().toString(), main.texts().contains("WelvaLia Magazin"))
    }
}
