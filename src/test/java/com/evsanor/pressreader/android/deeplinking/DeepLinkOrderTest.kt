package com.evsanor.pressreader.android.deeplinking

import android.content.Intent
import android.net.Uri
import com.evsanor.pressreader.android.core.autodelivery.repository.AutoDeliverySubscriptionRepository
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.fragment.OemOrderFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The device is authorised on a first start, and a deep link opens an issue's order screen, whose Read
 * button orders the issue into the library and downloads it; then the order screen's calendar and
 * auto-delivery. */
class DeepLinkOrderTest : EpaperAppTest() {

    /** The SDK's library outlives the test (one database for the JVM): the issue ordered here leaves it again. */
    @After
    fun deleteOrderedIssue() = deleteOrdered("wmag")

    @Test
    fun firstStartAuthorisesTheDeviceAndAnOrderLinkOpensTheIssue() {
        val controller = startMain()
        val main = controller.get()
        val services = ServiceLocator.getInstance().serviceManager
        settle { main.texts().contains("WelvaLia am Sonntag") }
        assertTrue(services.primaryService!!.isDeviceAccount)
        assertTrue(services.primaryService!!.userName.startsWith("device-"))

        // A link to an issue reaching the running e-paper (as a tapped link or notification does).
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("welvalia-epaper://e-paper/order?cid=wmag&date=20261101")))
        settle { main.screens().any { it is OemOrderFragment } && main.texts().any { it.startsWith("WelvaLia Magazin\n") } }
        assertTrue(main.texts().toString(), main.screens().any { it is OemOrderFragment })
        assertTrue(main.texts().toString(), main.texts().any { it.startsWith("WelvaLia Magazin\n") })

        // The order screen's calendar shows the issue's month; auto-delivery orders the title from the
        // services (create-order2, then get-subscriptions) and, switched off, cancels the order again (delete-order).
        settle { main.texts().any { it.startsWith("November 2026") } }
        assertTrue(main.texts().toString(), main.texts().any { it.startsWith("November 2026") })
        val service = services.primaryService!!
        main.tap("Auto delivery")
        settle { AutoDeliverySubscriptionRepository.getByCid("wmag", service) != null }
        assertTrue(AutoDeliverySubscriptionRepository.getByCid("wmag", service) != null)
        main.tap("Auto delivery")
        settle { AutoDeliverySubscriptionRepository.getByCid("wmag", service) == null }
        assertTrue(AutoDeliverySubscriptionRepository.getByCid("wmag", service) == null)

        // Read orders the issue into the library and downloads it (on Wi-Fi, the SDK's default setting); the download
        // stores the issue's state, which the library reads back as its screen does (a reload).
        onWifi()
        main.tap("Read")
        val library = ServiceLocator.getInstance().myLibraryCatalog
        fun issue() = library.run { resetLoaded(); findItemsByCid("wmag").singleOrNull() }
        settle { issue()?.isReady == true }
        val issue = issue()
        assertEquals("wmag20261101", issue?.issueId?.take(12))
        assertTrue("downloaded: state ${issue!!.state}", issue.isReady && issue.pdfFile.length() > 0)
    }
}
