package com.evsanor.pressreader.android.settings

import android.widget.Button
import android.widget.EditText
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.oem.home.fragment.OemHomeFragment
import com.evsanor.pressreader.android.oem.onboarding.fragment.OemOnboardingFragment
import com.evsanor.pressreader.android.onboarding.model.OnboardingStatus
import com.evsanor.pressreader.android.onboarding.model.OnboardingStatusService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * From the e-paper tab: with enroll_in_onboarding on, the SDK's first start opens the onboarding
 * (OemOnboardingFragment on OemOnboardingAdapter) over the home; its search finds a title, a tapped title is followed
 * (Continue is inactive until one is), and Continue completes the onboarding and leaves the home.
 */
class OnboardingTest : EpaperAppTest() {

    @Test
    fun theFirstStartsOnboardingSearchesFollowsATitleAndContinuesToTheHome() {
        val main = startMain(passOnboarding = false).get()
        settle { main.screens().any { it is OemOnboardingFragment && it.isResumed } && main.texts().contains("WelvaLia am Sonntag") }
        assertTrue(main.texts().toString(), main.texts().contains("WelvaLia am Sonntag"))
        val continueButton = findView(main.window.decorView) { it is Button && it.text.toString() == "Continue" } as Button
        assertFalse(continueButton.isEnabled)

        // The search: typing finds the titles whose name holds the text.
        val search = findView(main.window.decorView) { it is EditText && it.isShown } as EditText
        search.requestFocus()
        search.setText("Magazin")
        settle { main.texts().contains("WelvaLia Magazin") && !main.texts().contains("WelvaLia am Sonntag") }
        assertFalse(main.texts().toString(), main.texts().contains("WelvaLia am Sonntag"))

        // A tapped title is followed; back on the sections, Continue completes the onboarding and leaves the home.
        main.tap("WelvaLia Magazin")
        main.onBackPressed()
        settle { continueButton.isShown && continueButton.isEnabled }
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()
        settle { main.screens().none { it is OemOnboardingFragment } && main.screens().any { it is OemHomeFragment && it.isResumed } }
        assertTrue(main.screens().any { it is OemHomeFragment && it.isResumed })
        assertTrue(ServiceLocator.getInstance().userSettings.isOnboardingPassed)
    }

    /**
     * The onboarding status (OnboardingStatusService, kept per account by the services): the device account's completed
     * onboarding is sent at Continue; a reader who then signs in keeps it, as OnBoardingStatusMigration merges it into
     * their account's status, so the SDK does not take the onboarding up again for them.
     */
    @Test
    fun aReaderWhoSignsInKeepsTheDevicesCompletedOnboarding() {
        val main = openMain()
        val locator = ServiceLocator.getInstance()
        fun status() = OnboardingStatusService().getOnboardingStatus().blockingGet()
        settle { status() == OnboardingStatus.COMPLETED }
        assertEquals(OnboardingStatus.COMPLETED, status())

        // More -> Sign in with the reader's e-mail and password.
        main.signInFromMore("reader@example.org")
        settle { locator.serviceManager.primaryService?.isRegisteredUser == true && status() == OnboardingStatus.COMPLETED }
        assertTrue(locator.serviceManager.primaryService!!.isRegisteredUser)
        assertEquals(OnboardingStatus.COMPLETED, status())
        assertTrue(locator.userSettings.isOnboardingPassed)

        // Signed out again: the SDK's state outlives the test.
        settle { main.texts().contains("Sign out") }
        main.tap("Sign out")
        settle { locator.serviceManager.primaryService?.isDeviceAccount == true }
    }
}
