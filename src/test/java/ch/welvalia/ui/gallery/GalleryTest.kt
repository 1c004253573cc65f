package ch.welvalia.ui.gallery

import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import ch.welvalia.IdResources
import ch.welvalia.ui.activity.GalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A photo gallery: from its teaser in a section to its photos full screen with their credits, swiped, the bars hidden by a tap. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest : ReadingScreenTest() {

    @Test
    fun aGalleryTeaserOpensItsPhotosFullScreen() {
        mainOn("Culture").tap("Montreux en images")
        val gallery = follow(GalleryActivity::class.java)

        assertTrue(gallery.texts().toString(), settle { gallery.texts().containsAll(listOf("1/3", "Anne Roux")) })
        val pager = gallery.findViewById<ViewPager2>(IdResources.view_pager)
        pager.currentItem = 2
        assertTrue(gallery.texts().toString(), settle { gallery.texts().containsAll(listOf("3/3", "Sara Blanc")) })

        // A tap on the photo hides the toolbar and the caption.
        val toolbar = gallery.findViewById<View>(IdResources.toolbar)
        generateSequence(gallery.findViewById<View>(IdResources.image)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, toolbar.visibility)
        assertEquals(View.GONE, gallery.findViewById<View>(IdResources.caption).visibility)
    }
}
