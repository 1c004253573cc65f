package com.evsanor.pressreader.android.oem.home

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.oem.home.fragment.OemHomeFragment
import com.evsanor.pressreader.android.publications.fragment.PublicationsIssuesFragment
import epaperservices.EpaperServicesServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The home's "See all" over the latest issues opens them (PublicationsIssuesFragment) with the home's filter. */
class HomeSeeAllTest : EpaperAppTest() {

    @Test
    fun seeAllOpensTheLatestIssuesOfTheHomesTitles() {
        val main = openMain()
        val titles = listOf("WelvaLia", "WelvaLia am Sonntag", "WelvaLia Magazin")
        settle { main.texts().containsAll(titles) }
        main.tap("See all")
        val opened = { main.screens().any { it is PublicationsIssuesFragment && it.isResumed } }
        settle { opened() && main.texts().containsAll(titles) }
        assertTrue(main.screens().toString(), opened())
        assertTrue(main.texts().toString(), main.texts().containsAll(titles))
    }

    @Test
    fun retryAfterAFailedLoadShowsTheLatestIssuesOfTheTitlesCids() {
        val main = openMain()
        val titles = listOf("WelvaLia", "WelvaLia am Sonntag", "WelvaLia Magazin")
        settle { main.texts().containsAll(titles) }
        val home = main.screens().filterIsInstance<OemHomeFragment>().first()
        // The issue dates cannot be fetched while the server is down: the titles' latest issues show the error.
        app.epaper.stop()
        home.pageController.openPublicationsIssues(home.routerFragment, NewspaperFilter(NewspaperFilter.Mode.LatestIssueDates)
            .apply { cidList = listOf("welv", "wsun", "wmag") })
        settle { main.screens().any { it is PublicationsIssuesFragment && it.isResumed } && main.texts().contains("Retry") }
        app.epaper.start(EpaperServicesServer.DEFAULT_PORT)
        main.tap("Retry")
        // The rows that fit the screen: the first two titles' latest issues.
        settle { !main.texts().contains("Retry") && main.texts().containsAll(titles.take(2)) }
        assertFalse(main.texts().toString(), main.texts().contains("Retry"))
        assertTrue(main.texts().toString(), main.texts().containsAll(titles.take(2)))
    }
}
