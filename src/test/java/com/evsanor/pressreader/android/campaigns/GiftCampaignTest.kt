package com.evsanor.pressreader.android.campaigns

import android.content.Intent
import android.net.Uri
import com.evsanor.pressreader.android.NewspaperView
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A gift campaign's link (campaign?id=) opens CampaignFragment with the campaign's offer; its video
 * (the stand-in player through VideoProvider) is reported played, which claims the gifted issue (allocategift): the
 * issue of a paid title is ordered for the reader, downloads and opens in [NewspaperView].
 */
class GiftCampaignTest : EpaperAppTest() {

    private var controller: ActivityController<Main>? = null

    /**
     * The SDK's library outlives the test (one database for the JVM): the gifted issue leaves it again; the screen
     * closes (the campaign screen lets its order and its network listener go).
     */
    @After
    fun deleteGiftedIssue() {
        controller?.pause()?.stop()?.destroy()
        deleteOrdered("welv")
    }

    @Test
    fun aCampaignLinkPlaysItsVideoAndOpensTheGiftedIssue() {
        onWifi()
        val controller = startMain().also { this.controller = it }
        val main = controller.get()
        settle { main.texts().contains("WelvaLia am Sonntag") }

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("welvalia-epaper://e-paper/campaign?id=welvalia-gift")))
        settle { main.screens().any { it is CampaignFragment } && main.texts().contains("A gift from WelvaLia: this issue, free to read") }
        assertTrue(main.texts().toString(), main.texts().contains("A gift from WelvaLia: this issue, free to read"))

        // The video reported played claims the gift; the gifted issue is ordered, downloads and opens.
        val library = ServiceLocator.getInstance().myLibraryCatalog
        fun issue() = library.run { resetLoaded(); findItemsByCid("welv").singleOrNull() }
        var opened: Intent? = null
        settle { opened = opened ?: shadowOf(main).nextStartedActivity; opened != null }
        assertEquals(NewspaperView::class.java.name, opened?.component?.className)
        assertEquals("welv20261215", issue()?.issueId?.take(12))
        assertTrue("downloaded: state ${issue()?.state}", issue()!!.isReady)
    }
}
