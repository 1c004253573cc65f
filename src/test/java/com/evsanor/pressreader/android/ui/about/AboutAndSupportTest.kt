package com.evsanor.pressreader.android.ui.about

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.accounts.payment.fragment.CustomerServiceFragment
import com.evsanor.pressreader.android.oem.fragment.more.MoreFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * From the e-paper tab's More: About shows the app's logo and version, and customer service
 * (pref_feedback_show_support) the support contact, whose tap writes to it.
 */
class AboutAndSupportTest : EpaperAppTest() {

    @Test
    fun aboutAndCustomerServiceShowTheirContent() {
        val main = openMain()
        main.tap("More")
        settle { main.texts().contains("About") }
        main.tap("About")
        settle { main.screens().any { it is AboutFragment && it.isResumed } }
        assertTrue(main.texts().toString(), main.texts().any { it.startsWith("Version ") && it.length > "Version ".length })
        // The logo is the app's launcher icon, not Android's default.
        val logo = main.findViewById<ImageView>(R.id.iv_logo1).drawable as BitmapDrawable
        assertTrue(logo.bitmap.sameAs((main.getDrawable(R.mipmap.ic_launcher) as BitmapDrawable).bitmap))
        // On a phone About covers More's menu (its whole height) till back pops it, not the e-paper.
        val more = main.screens().single { it is MoreFragment }.requireView()
        assertEquals(more.height, main.screens().single { it is AboutFragment }.requireView().height)

        main.onBackPressed()
        settle { main.screens().none { it is AboutFragment } && main.texts().contains("Customer service") }
        assertTrue(main.screens().none { it is AboutFragment } && !main.isFinishing)
        main.tap("Customer service")
        settle { main.screens().any { it is CustomerServiceFragment && it.isResumed } }
        main.tap("support@example.org")
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, started?.action)
        assertEquals("mailto:support@example.org", started?.dataString)
    }
}
