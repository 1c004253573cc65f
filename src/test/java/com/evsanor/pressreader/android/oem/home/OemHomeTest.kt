package com.evsanor.pressreader.android.oem.home

import com.evsanor.pressreader.android.oem.fragment.OemMyLibrarySeeAllFragment
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment
import com.evsanor.pressreader.android.ui.about.AboutFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/** Issue 6 job 3: the OEM home with the latest issues, and the bottom bar's library, More and About. */
class OemHomeTest : EpaperAppTest() {

    @Test
    fun homeShowsTheLatestIssuesAndTheBarOpensLibraryMoreAndAbout() {
        val main = openMain()
        val titles = listOf("WelvaLia", "WelvaLia am Sonntag", "WelvaLia Magazin")
        settle { main.texts().containsAll(titles) }
        assertTrue(main.texts().toString(), main.texts().containsAll(titles))

        main.tap("My library")
        settle { main.screens().any { it is OemMyLibrarySeeAllFragment } }
        assertTrue(main.screens().toString(), main.screens().any { it is OemMyLibrarySeeAllFragment })

        main.tap("More")
        settle { main.screens().any { it is MoreFragment } }
        main.tap("About")
        settle { main.screens().any { it is AboutFragment } }
        assertTrue(main.screens().toString(), main.screens().any { it is AboutFragment })
    }
}
