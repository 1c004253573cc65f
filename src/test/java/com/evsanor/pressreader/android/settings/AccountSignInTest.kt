package com.evsanor.pressreader.android.settings

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment
import com.evsanor.pressreader.android.accounts.registration.fragment.RegistrationFragment
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * From the e-paper tab's More -> Sign in (AuthorizationFragment): a password is recovered
 * (auth/RecoverPassword), and an account is created (RegistrationFragment, register-account), which then signs in
 * on this device. E-mail sign-in and the device limit are SdkSignInTest's.
 */
class AccountSignInTest : EpaperAppTest() {

    @Test
    fun aPasswordIsRecoveredAndANewAccountIsCreatedAndSignedIn() {
        val main = openMain()
        val services = ServiceLocator.getInstance().serviceManager
        main.openSignIn()

        // Forgot password: the recovery page takes the e-mail typed, and the service sends the instructions.
        main.findViewById<EditText>(R.id.authorization_email).setText("reader@example.org")
        main.tap("Forgot password?")
        main.findViewById<View>(R.id.recovery_btn_recovery).performClick()
        settle { main.texts().any { it.startsWith("Password recovery instructions were sent") } }
        assertEquals(listOf("reader@example.org"), app.epaper.accounts.recoveries)

        // Back on the sign-in page, Create an account opens the registration in its place.
        main.findViewById<View>(R.id.dialog_back).performClick()
        main.tap("Create an account")
        settle { main.screens().any { it is RegistrationFragment && it.isResumed } }
        assertTrue(main.screens().none { it is AuthorizationFragment })
        main.findViewById<EditText>(R.id.user_first_name).setText("Nora")
        main.findViewById<EditText>(R.id.user_email).setText("nora@example.org")
        main.findViewById<EditText>(R.id.user_pwd).setText("n0ra")
        main.findViewById<TextView>(R.id.create_account_process_button).performClick()

        // The account is created and signed in here: the device account gives way to it.
        settle { services.primaryService?.userName == "nora@example.org" }
        assertTrue(services.primaryService!!.isRegisteredUser)
        settle { main.screens().none { it is RegistrationFragment } }
        main.tap("More")
        settle { main.texts().contains("Sign out") }

        // Signed out again: the SDK's state outlives the test.
        main.tap("Sign out")
        settle { services.primaryService?.isDeviceAccount == true }
    }

    /** The registration refuses an empty password with the config's message, and nothing is sent. */
    @Test
    fun anEmptyPasswordIsRefused() {
        val main = openMain()
        main.openSignIn()
        main.tap("Create an account")
        settle { main.screens().any { it is RegistrationFragment && it.isResumed } }
        main.findViewById<EditText>(R.id.user_email).setText("nora@example.org")
        main.findViewById<TextView>(R.id.create_account_process_button).performClick()
        settle { true }

        assertEquals("Choose a password.", main.findViewById<EditText>(R.id.user_pwd).error?.toString())
        assertTrue(main.screens().any { it is RegistrationFragment })
        assertTrue(ServiceLocator.getInstance().serviceManager.primaryService!!.isDeviceAccount)
    }

    private fun Main.openSignIn() {
        // The SDK's first start (a device account) is over once the home lists the titles.
        settle { texts().contains("WelvaLia") }
        tap("More")
        settle { screens().any { it is MoreFragment } }
        findViewById<TextView>(R.id.sign_in_button).performClick()
        settle { screens().any { it is AuthorizationFragment && it.isResumed } }
    }
}
