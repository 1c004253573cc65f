package com.evsanor.pressreader.android.network

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.devicemanagement.DeviceManagementFragment
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * A reader signs in through the SDK's own screens (More -> Sign in, e-mail and password), which
 * activates their account on this device (authorize-device) in place of the device account; the SDK then holds
 * their profile and subscription, and an issue that the device account was refused opens to them; signing out
 * returns the device to a device account.
 */
class SdkSignInTest : EpaperAppTest() {

    @Test
    fun signInGivesTheReadersProfileSubscriptionAndIssueAccess() {
        // The reader's e-paper subscription to the daily, given by the test's own call.
        app.epaper.subscribe("reader@example.org", "welv")
        val main = openMain()
        val locator = ServiceLocator.getInstance()
        val library = locator.myLibraryCatalog
        settle { main.texts().contains("WelvaLia") }

        // The device account has no subscription: the daily is refused ("Account status"), nothing is ordered.
        main.tap("WelvaLia")
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(refused.isShowing)
        refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(library.findItemsByCid("welv").isEmpty())

        // More -> Sign in: the SDK's sign-in screen with the reader's e-mail and password.
        main.openSignIn("reader@example.org")
        main.signIn()
        settle { main.screens().none { it is AuthorizationFragment } && main.texts().contains("Sign out") }

        // Their account is this device's activation, and More shows their name.
        val service = locator.serviceManager.primaryService!!
        assertTrue(service.isRegisteredUser)
        assertEquals("reader@example.org", service.userName)
        assertTrue(main.texts().toString(), main.texts().containsAll(listOf("Reader", "Sign out")))
        // Their profile, from the account's JSON services, is kept with the account.
        settle { service.userInfo?.email != null }
        assertEquals("reader@example.org", service.userInfo?.email)
        assertEquals("reader", service.userInfo?.nickname)

        // Their subscription (get-subscription-status) is loaded for the account.
        val status = locator.subscriptionRepository.loadSubscriptionIfNeeded(service)
        settle { status.value is Resource.Loaded }
        assertEquals("Digital", (status.value as Resource.Loaded).data.subscriptionPlan)

        // The daily now opens to them: get-issues grants it and it goes to the library.
        main.tap("Home")
        settle { main.texts().contains("WelvaLia") }
        main.tap("WelvaLia")
        settle { library.findItemsByCid("welv").isNotEmpty() }
        assertEquals("welv20261216", library.findItemsByCid("welv").single().issueId.take(12))

        // Signing out gives the device back its own device account.
        main.tap("More")
        settle { main.texts().contains("Sign out") }
        main.tap("Sign out")
        settle { main.texts().contains("Sign in") && locator.serviceManager.primaryService?.isDeviceAccount == true }
        assertTrue(locator.serviceManager.primaryService!!.isDeviceAccount)
        assertTrue(main.texts().toString(), !main.texts().contains("Reader"))
    }

    /**
     * The device limit: an account whose devices fill its limit is refused on this device; "Manage devices" lists
     * the devices the refusal named, releasing one (deactivate-device) frees a place, and the sign-in goes on.
     */
    @Test
    fun aFullDeviceLimitIsFreedFromTheDeviceListAndTheSignInGoesOn() {
        val main = openMain()
        val services = ServiceLocator.getInstance().serviceManager
        main.openSignIn("family@example.org")
        main.signIn()

        // Refused: the device stays on a device account and the refusal offers its device list.
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertTrue(services.primaryService!!.isDeviceAccount)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { main.texts().containsAll(listOf("Phone", "Tablet")) }
        val devices = main.screens().filterIsInstance<DeviceManagementFragment>().single()

        // The tablet is released and leaves the list.
        val tablet = findView(devices.requireView()) { it is TextView && it.text.toString() == "Tablet" }!!
        (tablet.parent as View).findViewById<View>(R.id.deauthorize).performClick()
        settle { !main.texts().contains("Tablet") }
        assertTrue(main.texts().toString(), main.texts().contains("Phone") && !main.texts().contains("Tablet"))

        // Back on the sign-in screen, the same sign-in now activates the account here.
        main.onBackPressed()
        settle { main.screens().none { it is DeviceManagementFragment } }
        main.signIn()
        settle { main.screens().none { it is AuthorizationFragment } && services.primaryService?.isRegisteredUser == true }
        assertEquals("family@example.org", services.primaryService!!.userName)
        assertFalse(main.screens().any { it is DeviceManagementFragment })

        // Signed out again: the SDK's state outlives the test, so it gives the device back its device account.
        settle { main.texts().contains("Sign out") }
        main.tap("Sign out")
        settle { services.primaryService?.isDeviceAccount == true }
    }

    /** More -> Sign in: the SDK's sign-in screen, filled with the account's e-mail and the stand-in's password. */
    private fun Main.openSignIn(email: String) {
        tap("More")
        settle { screens().any { it is MoreFragment } }
        findViewById<TextView>(R.id.sign_in_button).performClick()
        settle { screens().any { it is AuthorizationFragment && it.isResumed } }
        findViewById<EditText>(R.id.authorization_email).setText(email)
        findViewById<EditText>(R.id.authorization_password).setText("secret")
    }

    private fun Main.signIn() = findViewById<TextView>(R.id.authorization_sign_in).performClick()
}
