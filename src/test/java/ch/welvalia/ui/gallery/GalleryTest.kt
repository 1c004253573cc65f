package ch.welvalia.ui.gallery

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import app.ui.widgets.getCurrentFragment
import ch.welvalia.IdResources
import ch.welvalia.ui.activity.GalleryActivity
import ch.welvalia.ui.activity.detail.DetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A photo gallery: from its teaser in a section to its photos full screen with their credits, swiped, the bars hidden
 * by a tap; and an article's image, tapped, full screen.
 */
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

    @Test
    fun anArticlesImageOpensFullScreenOnATap() {
        mainOn("Suisse").tap("Le Conseil fédéral présente son budget")
        val detail = follow(DetailActivity::class.java)
        fun cover() = detail.shown().filterIsInstance<ViewPager2>().single()
            .getCurrentFragment(detail.supportFragmentManager)?.view?.findViewById<View>(IdResources.image)
        // The cover takes a tap once its image has loaded.
        assertTrue(settle { cover()?.hasOnClickListeners() == true })
        cover()!!.performClick()
        val image = follow(GalleryActivity::class.java)

        assertTrue(image.texts().toString(), settle { image.texts().containsAll(listOf("1/1", "Le Conseil fédéral présente son budget")) })
        assertTrue(settle { image.findViewById<ImageView>(IdResources.image)?.drawable != null })
    }
}
