package com.evsanor.pressreader.android.oem.paymentoptions

import android.os.Bundle
import com.evsanor.pressreader.android.accounts.registration.fragment.RegistrationFragment
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.oem.paymentoptions.fragment.BundlePaymentOptionsFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Issue 22 job 1, bundles (bundles_support on): the payment options opened for no issue (as a title page's "Subscribe
 * to read" opens them) are BundlePaymentOptionsFragment's rows, through BundlePaymentOptionsAdapter: the services'
 * bundle (a month of the daily) at its price per month; a bundle is bought by a registered account, so the
 * device account's tap asks it to register first.
 */
class BundlePaymentOptionsTest : EpaperAppTest() {

    @Test
    fun theOptionsOfferTheBundleAndAskToRegisterFirst() {
        val main = openMain()
        settle { main.texts().contains("WelvaLia am Sonntag") }
        ServiceLocator.getInstance().navigationController.startPaymentFlow(main.dialogRouter, Bundle())
        settle { main.texts().contains("WelvaLia, monthly") }
        assertTrue(main.screens().toString(), main.screens().any { it is BundlePaymentOptionsFragment })
        val price = main.texts().firstOrNull { it.contains("12.00") && it.contains("month") }
        assertTrue(main.texts().toString(), price != null)

        main.tap(price!!)
        settle { main.screens().any { it is RegistrationFragment } }
        assertTrue(main.screens().toString(), main.screens().any { it is RegistrationFragment })
    }
}
