package com.evsanor.pressreader.android.publications

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.cobranding.presentation.CoBrandingBannerView
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.oem.home.fragment.OemHomeFragment
import com.evsanor.pressreader.android.publications.fragment.PublicationsHubFragment
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The co-branding banner. The SDK's catalogue tab opens the publications hub; with the services' hotspot
 * programme on, the hub asks for the sponsor's co-branding and shows it as its first section.
 */
class CoBrandingBannerTest : EpaperAppTest() {

    @Test
    fun theCatalogueShowsTheHotspotSponsorsCoBrandingBanner() {
        val main = openMain()
        // Once the SDK's home shows, its bottom bar's catalogue button opens the publications hub.
        settle { main.screens().any { it is OemHomeFragment } }
        main.tap("Catalog")
        // The hub asks for the hotspot status a moment after it opens, then for the co-branding (time runs on); the
        // banner comes in above the sections already shown, so the reader scrolls up to it.
        repeat(100) {
            (findView(main.window.decorView) { it is RecyclerView && it.isShown } as RecyclerView?)?.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (banner(main) != null) return@repeat
            Thread.sleep(50)
        }
        assertTrue(main.screens().toString(), main.screens().any { it is PublicationsHubFragment })
        assertTrue(main.texts().toString(), banner(main) != null)
        assertTrue(main.texts().toString(), main.texts().contains("Reading brought to you by WelvaLia"))
    }

    private fun banner(main: Main): CoBrandingBannerView? =
        findView(main.window.decorView) { it is CoBrandingBannerView && it.isShown } as CoBrandingBannerView?
}
