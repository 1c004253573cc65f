package com.evsanor.pressreader.android.paymentflow

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.oem.paymentoptions.fragment.OemPaymentOptionsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

/**
 * Issue 22 job 1: an issue of a paid title that the reader (the device account) may not open leads to its payment
 * options (OrderHelper -> startPaymentFlow -> OemPaymentOptionsFragment on PaymentViewModel): the issue, its in-app
 * products and sign in. Play is absent, so a product tapped stays unbought and there is nothing to restore. Issue 22 job 4: the analytics tracker that the SDK's setup
 * creates (DebugToConsoleTracker, to the log) records the restore.
 */
class PaymentOptionsTest : EpaperAppTest() {

    private val analytics = mutableListOf<String>()
    private val log = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (tag == "Analytics") synchronized(analytics) { analytics += message }
        }
    }

    /** The SDK's library outlives the test (one database for the JVM): the issue bought here leaves it again. */
    @After
    fun deleteOrderedIssue() {
        if (log in Timber.forest()) Timber.uproot(log)
        ServiceLocator.getInstance().myLibraryCatalog.findItemsByCid("wsun").forEach { item ->
            item.delete()
            settle { !item.pdfFile.exists() }
        }
    }

    @Test
    fun aDeniedIssueOffersItsProducts() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        Timber.plant(log)
        val main = openMain()
        settle { main.texts().contains("WelvaLia am Sonntag") }
        main.tap("WelvaLia am Sonntag")
        settle { main.texts().contains("This issue") }
        check(main.texts().contains("This issue")) { "${main.texts()} ${main.screens()} ${ShadowDialog.getLatestDialog()}" }
        main.screens().filterIsInstance<OemPaymentOptionsFragment>().single()
        assertTrue(main.texts().toString(), main.texts().containsAll(listOf("This issue", "One month of WelvaLia am Sonntag", "Sign in")))

        // Play is absent: the product tapped is not bought, the issue stays locked, and there is nothing to restore.
        main.tap("This issue")
        main.tap("Restore purchases")
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No purchases to restore", ShadowToast.getTextOfLatestToast())
        assertTrue(analytics.toString(), synchronized(analytics) { analytics.contains("PR_Payment_Restore wsun welvalia-am-sonntag") })
        val library = ServiceLocator.getInstance().myLibraryCatalog
        assertTrue(library.findItemsByCid("wsun").isEmpty())

        // Sign in opens the SDK's sign-in screen over the options.
        main.tap("Sign in")
        settle { main.screens().any { it is AuthorizationFragment } }
        main.screens().filterIsInstance<AuthorizationFragment>().single().finish()
    }
}
