package com.evsanor.pressreader.android.publications

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.publications.fragment.PublicationDetailsFragment
import com.evsanor.pressreader.android.publications.repository.LatestIssuesRepository
import com.evsanor.pressreader.android.view.CalendarView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The title page (fragment_publication_details), as the order screen when the setting
 * use_publication_details_as_order_screen is on (the project keeps the OEM order screen; this form's test sets it): its
 * masthead and issue grid, follow (the services stand-in stores the followed title) and the calendar popup of its
 * issue dates.
 */
class PublicationDetailsTest : EpaperAppTest() {

    private val catalogSettings get() = ServiceLocator.getInstance().appConfiguration.catalogSettings

    @After
    fun keepTheOrderScreen() {
        catalogSettings.usePublicationDetailsAsOrderView = false
        ServiceLocator.getInstance().run { newspaperProvider.updateFavorite("wsun", serviceManager.primaryService, false) }
    }

    @Test
    fun theTitlePageShowsItsIssuesFollowsTheTitleAndOpensItsCalendar() {
        val main = openMain()
        // The catalogue is in (the device account's service and its titles).
        settle { main.texts().contains("WelvaLia am Sonntag") }
        catalogSettings.usePublicationDetailsAsOrderView = true
        // The start followed every title through the onboarding: the reader unfollows this one first.
        ServiceLocator.getInstance().run { newspaperProvider.updateFavorite("wsun", serviceManager.primaryService, false) }
        // An issue's order (as a deep link or a calendar date opens it) now opens the title page.
        ServiceLocator.getInstance().navigationController.openNewOrder(main.dialogRouter, "wsun", "20261213")
        settle { main.screens().any { it is PublicationDetailsFragment } && main.texts().contains("WelvaLia am Sonntag") && main.texts().contains("Follow") }
        assertTrue(main.screens().toString(), main.screens().any { it is PublicationDetailsFragment })
        assertTrue(main.texts().toString(), main.texts().contains("WelvaLia am Sonntag"))

        main.tap("Follow")
        settle { main.texts().contains("Following") }
        assertTrue(main.texts().toString(), main.texts().contains("Following"))
        // The button follows at once; the catalogue's record is written on an I/O thread.
        settle { ServiceLocator.getInstance().newspaperProvider.getNewspaper("wsun")!!.isFavorite }
        assertTrue(ServiceLocator.getInstance().newspaperProvider.getNewspaper("wsun")!!.isFavorite)

        main.tapDescribed("Calendar")
        settle { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView is CalendarView }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup?.isShowing == true && popup.contentView is CalendarView)
    }

    /** The issue dates of a title the catalogue does not hold end loaded and empty, instead of loading for good. */
    @Test
    fun theLatestIssuesOfATitleWithoutIssuesEndLoadedAndEmpty() {
        val main = openMain()
        settle { main.texts().contains("WelvaLia am Sonntag") }
        val key = ServiceLocator.getInstance().serviceManager.primaryService!! to "nosuchtitle"
        val repository = LatestIssuesRepository()

        repository.loadFirstPageOfLatestIssues(key)
        settle { repository.obtainLatestIssuesResource(key) !is Resource.Loading }

        val issues = repository.obtainLatestIssuesResource(key)
        assertTrue(issues.toString(), issues is Resource.Loaded && issues.data.isEmpty())
    }
}
