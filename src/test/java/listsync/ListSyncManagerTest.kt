package listsync

import app.listing.HeaderItem
import app.listing.ListElement
import app.listing.ListItem
import app.listing.NewContentItem
import ch.welvalia.data.settings.AppSettings
import ch.welvalia.internal.remoteconfig.RemoteConfig
import com.google.firebase.FirebaseApp
import model.Category2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The "new content" marker's rules: where it goes, which lists have it, and how a visit's ids carry over. */
@RunWith(RobolectricTestRunner::class)
class ListSyncManagerTest {
    private val context = RuntimeEnvironment.getApplication().also { FirebaseApp.initializeApp(it) }
    private val settings = AppSettings(context)
    private val manager = ListSyncManager(settings, RemoteConfig())
    // "à la une" is the one list Remote Config's defaults name under listsUpToDateSections.
    private val home = Category2(categoryId = "c1", link = "/", title = "À la une")
    private val suisse = Category2(categoryId = "c2", link = "/suisse", title = "Suisse")

    private fun list(vararg ids: String): MutableList<ListElement> =
        (listOf<ListElement>(HeaderItem("À la une")) + ids.map { ListItem(id = it, title = "t$it") }).toMutableList()

    @Test
    fun markerGoesAboveTheFirstItemSeenOnTheLastVisitAndOnlyInSupportedLists() {
        // A visit that ends with 1001 and 1002 on top; the next one starts with them as the seen ids.
        manager.persistItemsOnDestroy(home, list("1001", "1002"))
        manager.syncCategoryOnDestroy(home)

        val fresh = list("1012", "1001", "1002")
        manager.addNewContentItem(home, fresh)
        assertEquals(listOf(HeaderItem("À la une"), ListItem(id = "1012", title = "t1012"), NewContentItem()), fresh.take(3))

        // Nothing new: the first seen item sits under the header, so the marker goes above the header.
        val same = list("1001", "1002")
        manager.addNewContentItem(home, same)
        assertEquals(NewContentItem(), same[0])
        assertEquals(1, same.count { it is NewContentItem })

        // A list Remote Config doesn't name never gets the marker, and keeps no ids.
        settings.saveContentIds(suisse, setOf("1001"))
        val other = list("1012", "1001")
        manager.addNewContentItem(suisse, other)
        assertFalse(other.any { it is NewContentItem })
    }
}
