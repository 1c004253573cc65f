package com.evsanor.pressreader.android.deeplinking

import android.content.Intent
import android.net.Uri
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.fragment.OemOrderFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Issue 6 job 5: the device is authorised on a first start, and a deep link opens an issue's order screen. */
class DeepLinkOrderTest : EpaperAppTest() {

    @Test
    fun firstStartAuthorisesTheDeviceAndAnOrderLinkOpensTheIssue() {
        val controller = startMain()
        val main = controller.get()
        val services = ServiceLocator.getInstance().serviceManager
        settle { main.texts().contains("WelvaLia am Sonntag") }
        assertTrue(services.primaryService!!.isDeviceAccount)
        assertEquals("device-1", services.primaryService!!.userName)

        // A link to an issue reaching the running e-paper (as a tapped link or notification does).
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("welvalia-epaper://e-paper/order?cid=wsun&date=20261206")))
        settle { main.screens().any { it is OemOrderFragment } && main.texts().any { it.startsWith("WelvaLia am Sonntag\n") } }
        assertTrue(main.texts().toString(), main.screens().any { it is OemOrderFragment })
        assertTrue(main.texts().toString(), main.texts().any { it.startsWith("WelvaLia am Sonntag\n") })
    }
}
