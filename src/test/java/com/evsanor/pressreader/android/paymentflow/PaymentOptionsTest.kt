package com.evsanor.pressreader.android.paymentflow

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.Purchase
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
 * products and sign in. Play is absent, so a product tapped stays unbought and there is nothing to restore; a
 * purchase that the store reports (the test's own billing call) is ordered with the issue, confirmed
 * (PremiumConfirmationFragment) and the issue downloads. Issue 22 job 4: the analytics tracker that the SDK's setup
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
    fun aDeniedIssueOffersItsProductsAndAReportedPurchaseOrdersIt() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        Timber.plant(log)
        val main = openMain()
        settle { main.texts().contains("WelvaLia am Sonntag") }
        main.tap("WelvaLia am Sonntag")
        settle { main.texts().contains("This issue") }
        check(main.texts().contains("This issue")) { "${main.texts()} ${main.screens()} ${ShadowDialog.getLatestDialog()}" }
        val options = main.screens().filterIsInstance<OemPaymentOptionsFragment>().single()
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

        // The store reports the purchase of the issue (the test's own billing call; the services accept the purchase
        // the store sold): it is ordered with the issue, confirmed, and the issue downloads.
        app.epaper.buying.sell("wsun.issue", "token-1")
        val billing = ViewModelProvider(options, options.viewModelProvider)[PaymentViewModel::class.java].billingService
        val purchase = Purchase("""{"orderId":"GPA.1","packageName":"ch.welvalia","productId":"wsun.issue",
            "purchaseTime":1765800000000,"purchaseState":0,"purchaseToken":"token-1"}""", "signature")
        billing.getOnPurchased()!!.invoke(purchase, false)
        fun issue() = library.run { resetLoaded(); findItemsByCid("wsun").singleOrNull() }
        settle { issue() != null }
        assertEquals("${main.screens()} ${ShadowDialog.getLatestDialog()}", "wsun20261213", issue()?.issueId?.take(12))
        settle { issue()?.isReady == true }
        assertTrue("downloaded: state ${issue()?.state}", issue()!!.isReady && issue()!!.pdfFile.length() > 0)
        settle { main.screens().any { it is PremiumConfirmationFragment } }
        assertTrue("${main.texts()} ${main.screens()}", main.texts().contains("Your issue is ready."))
        assertTrue(main.screens().none { it is OemPaymentOptionsFragment })
    }
}
