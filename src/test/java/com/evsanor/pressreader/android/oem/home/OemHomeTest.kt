package com.evsanor.pressreader.android.oem.home

import com.evsanor.pressreader.android.navigation.NavigationBarController.NavigationBarButtonName
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment
import com.evsanor.pressreader.android.settings.ui.fragment.SettingsFragment
import com.evsanor.pressreader.android.ui.about.AboutFragment
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The OEM home with the latest issues, and the More menu: feedback by e-mail, Settings and About. */
class OemHomeTest : EpaperAppTest() {

    @Test
    fun homeShowsTheLatestIssuesAndMoreOpensFeedbackSettingsAndAbout() {
        val main = openMain()
        val titles = listOf("WelvaLia", "WelvaLia am Sonntag", "WelvaLia Magazin")
        settle { main.texts().containsAll(titles) }
        assertTrue(main.texts().toString(), main.texts().containsAll(titles))
        // The home row's cells are the titles' thumbnails (PublicationHomeAdapter).
        assertTrue(findView(main.window.decorView) { it is ThumbnailView && it.isShown } != null)
        // The bar shows Home as the open screen.
        assertTrue(main.lit(NavigationBarButtonName.HOME))

        main.tap("More")
        settle { main.screens().any { it is MoreFragment } }
        main.tap("Send us feedback")
        assertEquals("mailto", app.nextStarted()?.data?.scheme)
        main.tap("Settings")
        settle { main.screens().any { it is SettingsFragment } }
        assertTrue(main.screens().toString(), main.screens().any { it is SettingsFragment })
        main.tap("About")
        settle { main.screens().any { it is AboutFragment } }
        assertTrue(main.screens().toString(), main.screens().any { it is AboutFragment })
    }
}
