package com.evsanor.pressreader.android.paymentflow

import account.RunningApp
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.Purchase
import com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.oem.paymentoptions.fragment.BundlePaymentOptionsFragment
import com.evsanor.pressreader.android.oem.paymentoptions.vm.BundlePaymentOptionsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

/**
 * An issue of a paid title that the reader (the device account) may not open leads to its payment
 * options (OrderHelper -> startPaymentFlow -> BundlePaymentOptionsFragment on BundlePaymentOptionsViewModel, bundles
 * being sold): the issue's in-app products and sign in. Play is absent, so a product tapped stays
 * unbought and there is nothing to restore; a purchase that the test's own billing call reports is ordered, confirmed
 * (PremiumConfirmationFragment) and downloaded. The analytics tracker that the SDK's setup creates
 * (DebugToConsoleTracker, to the log) records the restore. A tall screen shows all the options' rows.
 */
@Config(qualifiers = RunningApp.TALL_SCREEN)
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
        deleteOrdered("wsun")
    }

    @Test
    fun aDeniedIssueOffersItsProducts() {
        onWifi()
        Timber.plant(log)
        val main = openMain()
        settle { main.texts().contains("WelvaLia am Sonntag") }
        main.tap("WelvaLia am Sonntag")
        settle { main.texts().contains("Buy this issue") }
        check(main.texts().contains("Buy this issue")) { "${main.texts()} ${main.screens()} ${ShadowDialog.getLatestDialog()}" }
        // Bundles are sold here: the issue's in-app products (the issue, a month of the title) each a row to buy (the
        // title's bundle, which has no store price without Play, is not offered beside them).
        val options = main.screens().filterIsInstance<BundlePaymentOptionsFragment>().single()
        assertEquals(main.texts().toString(), 2, main.texts().count { it == "Buy this issue" })
        assertTrue(main.texts().toString(), main.texts().containsAll(listOf("Sign in", "Restore purchases")))
        val buyIssue = { options.requireView().findViewById<View>(R.id.purchase_button).performClick() }

        // Play is absent: the product tapped is not bought, the issue stays locked, and there is nothing to restore.
        buyIssue()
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

        // The test's own billing call: the store sold the issue and reports the purchase; the order carries it, the
        // services grant the issue, the confirmation shows and the issue downloads. A purchase from the store means Play
        // is on the device (the test's has no Play services, so the SDK's setup found Play off and an order would not
        // carry the purchase).
        settle { main.screens().none { it is AuthorizationFragment } }
        ServiceLocator.getInstance().appConfiguration.features.isGooglePlayEnabled = true
        app.epaper.buying.sell("wsun.issue", "token-wsun-1")
        buyIssue()
        ViewModelProvider(options)[BundlePaymentOptionsViewModel::class.java].billingService.getOnPurchased()!!.invoke(Purchase(
            "{\"orderId\":\"GPA.1\",\"productIds\":[\"wsun.issue\"],\"purchaseToken\":\"token-wsun-1\",\"purchaseState\":1}", ""), false)
        repeat(3) { settle { main.screens().any { it is PremiumConfirmationFragment } } }
        check(main.screens().any { it is PremiumConfirmationFragment }) { "${main.screens()} ${main.texts()} ${ShadowDialog.getLatestDialog()}" }
        assertTrue(main.texts().toString(), main.texts().contains(main.getString(R.string.premium_confirmation_single_issue)))
        fun issue() = library.run { resetLoaded(); findItemsByCid("wsun").singleOrNull() }
        settle { issue()?.isReady == true }
        assertTrue("downloaded: ${issue()?.state}", issue()!!.isReady && issue()!!.pdfFile.length() > 0)
    }
}
