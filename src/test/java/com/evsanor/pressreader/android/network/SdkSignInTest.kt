package com.evsanor.pressreader.android.network

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Issue 6 job 5: a reader signs in through the SDK's own screens (More -> Sign in, e-mail and password), which
 * activates their account on this device (authorize-device) in place of the device account; the SDK then holds
 * their profile and subscription, and an issue that the device account was refused opens to them; signing out
 * returns the device to a device account.
 */
class SdkSignInTest : EpaperAppTest() {

    @Test
    fun signInGivesTheReadersProfileSubscriptionAndIssueAccess() {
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
        main.tap("More")
        settle { main.screens().any { it is MoreFragment } }
        main.findViewById<TextView>(R.id.sign_in_button).performClick()
        settle { main.screens().any { it is AuthorizationFragment && it.isResumed } }
        main.findViewById<EditText>(R.id.authorization_email).setText("reader@example.org")
        main.findViewById<EditText>(R.id.authorization_password).setText("secret")
        main.findViewById<TextView>(R.id.authorization_sign_in).performClick()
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
}
