package com.evsanor.pressreader.android.campaigns

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * (The hotspot map is not supported in this build: OemFragmentFactory.createHotspotMapFragment throws): a
 * gift campaign whose gifts are all claimed tells so and offers no way to the hotspot map, with Play on (the map would
 * open then); its Close shuts the campaign.
 */
class CampaignAllClaimedTest : EpaperAppTest() {

    @Test
    fun anAllClaimedCampaignOffersNoHotspotMap() {
        onWifi()
        val controller = startMain()
        val main = controller.get()
        settle { main.texts().contains("WelvaLia am Sonntag") }
        ServiceLocator.getInstance().appConfiguration.features.isGooglePlayEnabled = true
        app.epaper.buying.claimsRunOut()

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("welvalia-epaper://e-paper/campaign?id=welvalia-gift")))
        settle { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(main.screens().toString(), main.screens().any { it is CampaignFragment })
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { main.screens().none { it is CampaignFragment } }
        assertTrue(main.screens().toString(), main.screens().none { it is CampaignFragment })
        controller.pause().stop().destroy()
    }
}
