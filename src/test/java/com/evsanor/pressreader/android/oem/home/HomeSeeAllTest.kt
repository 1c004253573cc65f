package com.evsanor.pressreader.android.oem.home

import com.evsanor.pressreader.android.publications.fragment.PublicationsIssuesFragment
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
}
