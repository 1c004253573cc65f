package com.evsanor.pressreader.android.banners

import android.app.AlertDialog
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.oem.home.fragment.OemHomeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Issue 22 job 2: the catalogue's banners, as the SDK's setup builds them (CompoundBannerPresenter: the free trial, then
 * the open-onboarding card): a signed-in reader whom the services find eligible gets the free-trial banner; its button
 * asks to confirm and the confirmation runs the trial flow (TrialBannerController: eligibility, then, with no promo
 * subscription on offer here, its not-eligible answer).
 */
class TrialBannerTest : EpaperAppTest() {

    @Test
    fun anEligibleReaderGetsTheTrialBannerAndItsFlow() {
        val main = openMain()
        val services = ServiceLocator.getInstance().serviceManager
        settle { main.screens().any { it is OemHomeFragment } }
        main.tap("More")
        settle { main.screens().any { it is MoreFragment } }
        main.findViewById<TextView>(R.id.sign_in_button).performClick()
        settle { main.screens().any { it is AuthorizationFragment && it.isResumed } }
        main.findViewById<EditText>(R.id.authorization_email).setText("reader@example.org")
        main.findViewById<EditText>(R.id.authorization_password).setText("secret")
        main.findViewById<TextView>(R.id.authorization_sign_in).performClick()
        settle { main.screens().none { it is AuthorizationFragment } && services.primaryService?.isRegisteredUser == true }

        try {
            main.tap("Catalog")
            showBanner(main)
            assertTrue(main.texts().toString(), main.texts().contains("Try premium for free"))

            main.tap("Start free trial")
            settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val confirm = ShadowDialog.getLatestDialog() as AlertDialog
            confirm.findViewById<TextView>(R.id.confirm).performClick()
            settle { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
            val answer = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertTrue(answer.findViewById<TextView>(android.R.id.message)?.text.toString()
                .startsWith("This account cannot start a free trial"))
            answer.dismiss()
        } finally {
            // Signed out again: the SDK's state outlives the test.
            main.tap("More")
            settle { main.texts().contains("Sign out") }
            main.tap("Sign out")
            settle { services.primaryService?.isDeviceAccount == true }
        }
    }

    /** The hub loads the eligibility, then rebuilds its sections with the banner row, which the reader scrolls to. */
    private fun showBanner(main: Main) {
        repeat(100) {
            val hub = findView(main.window.decorView) { it is RecyclerView && it.isShown } as RecyclerView?
            hub?.adapter?.let { adapter -> hub.scrollToPosition(it % maxOf(1, adapter.itemCount)) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (main.texts().contains("Try premium for free")) return
            Thread.sleep(50)
        }
    }
}
