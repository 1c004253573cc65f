package com.evsanor.pressreader.android.banners

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.oem.home.fragment.OemHomeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * The catalogue's banners, as the SDK's setup builds them (CompoundBannerPresenter: the free trial, then
 * the open-onboarding card): a signed-in reader whom the services find eligible gets the free-trial banner; its button
 * asks to confirm and the confirmation runs the trial flow (TrialBannerController: eligibility, then, with no promo
 * subscription on offer here, its not-eligible answer); closed, it stays away for the day. (The catalogue hub places
 * its banner row after its fourth section, which this catalogue of three titles does not reach.)
 */
class TrialBannerTest : EpaperAppTest() {

    @Test
    fun anEligibleReaderGetsTheTrialBannerAndItsFlow() {
        val main = openMain()
        val services = ServiceLocator.getInstance().serviceManager
        settle { main.screens().any { it is OemHomeFragment } }
        main.signInFromMore("reader@example.org")
        settle { main.screens().none { it is AuthorizationFragment } && services.primaryService?.isRegisteredUser == true }

        try {
            // The banners that the SDK's setup handed over: the trial banner wants to show to this reader, and the
            // services find them eligible.
            val banners = ServiceLocator.getInstance().bannerPresenterInterface as CompoundBannerPresenter
            assertTrue(banners.needShowBanner())
            val trial = ServiceLocator.getInstance().trialBannerPresenter!!
            trial.loadIfNeeded(null)
            settle { trial.eligibilityResponse is Resource.Loaded }
            assertTrue((trial.eligibilityResponse as Resource.Loaded).data.isEligible())

            // The banner as the hub's banner row builds it (BannerAdapter, the trial banner's presenter): its button asks to confirm, the confirmation runs the trial flow.
            val parent = main.findViewById<ViewGroup>(android.R.id.content)
            var closed = false
            val banner = trial.buildBanner(parent, object : BannerPresenterInterface.Listener {
                override fun canceled() { closed = true }
            }, AnalyticsTracker.BannerContext.Publications)!!
            parent.addView(banner)
            settle { main.texts().contains("Try premium for free") }
            main.tap("Start free trial")
            settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val confirm = ShadowDialog.getLatestDialog() as AlertDialog
            confirm.findViewById<TextView>(R.id.confirm).performClick()
            settle { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
            val answer = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertTrue(answer.findViewById<TextView>(android.R.id.message)?.text.toString()
                .startsWith("This account cannot start a free trial"))
            answer.dismiss()

            // Closed, the banner stays away for the day.
            banner.findViewById<View>(R.id.trial_close_button).performClick()
            assertTrue(closed && !trial.needShowBanner())
        } finally {
            // Signed out again: the SDK's state outlives the test.
            main.tap("More")
            settle { main.texts().contains("Sign out") }
            main.tap("Sign out")
            settle { services.primaryService?.isDeviceAccount == true }
        }
    }
}
