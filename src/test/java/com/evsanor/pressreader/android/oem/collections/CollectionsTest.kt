/*
 * Drives the home feed's RSS header menu to the collections list, then into Sport's Football
 * collection, checks its articles and path title, and goes back. rssMenu searches the view tree
 * for the header's visible menu image. Each tap is followed by settle, because the SDK loads on
 * its own threads and screens appear later.
 */
package com.evsanor.pressreader.android.oem.collections

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.oem.collection.fragment.OemCollectionFragment
import com.evsanor.pressreader.android.oem.collections.view.CollectionsFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import com.evsanor.pressreader.android.oem.reading.nativeflow.vh.RssHeaderBlockViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The home feed's menu opens the channel's collections, grouped under their roots, and one collection with its articles. */
class CollectionsTest : EpaperAppTest() {

    @Test
    fun theFeedMenuListsTheCollectionsAndOneOpens() {
        val main = openMain()
        // The header exists only once the feed's list has bound it, so the click waits for it.
        settle { rssMenu(main.window.decorView) != null }
        rssMenu(main.window.decorView)!!.performClick()
        settle { main.texts().containsAll(listOf("News", "Sport")) }
        main.tap("Sport")
        settle { main.texts().contains("Football") }
        main.tap("Football")
        settle { main.texts().contains("Neuer Trainer vorgestellt") }
        assertTrue(main.texts().toString(), main.texts().containsAll(listOf("Cupfinal am Sonntag", "Neuer Trainer vorgestellt")))
        // The collection's title is its path from the root: Sport, then Football.
        assertEquals("/Sport/Football", main.screens().filterIsInstance<OemCollectionFragment>().single().title)

        // Back leaves the collection (shown over the collections) for the collections.
        main.onBackPressed()
        settle { main.screens().none { it is OemCollectionFragment } }
        assertTrue(main.screens().toString(), main.screens().any { it is CollectionsFragment })
    }

    /** The menu button of the home feed's RSS header. */
    private fun rssMenu(view: View): View? = when {
        // Only the recycler's attached children are checked, so a header scrolled off screen is
        // not found; a hidden image gives null, and settle keeps polling.
        view is RecyclerView -> (0 until view.childCount).map { view.getChildViewHolder(view.getChildAt(it)) }
            .filterIsInstance<RssHeaderBlockViewHolder>().firstOrNull()?.itemView?.findViewById<View>(R.id.image)?.takeIf { it.isShown }
        // Other groups are searched depth first, and the first match found wins.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rssMenu(view.getChildAt(it)) }
        else -> null
    }
}
