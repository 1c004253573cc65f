package com.evsanor.pressreader.android.reading.nativeflow.views.adapters

import android.app.Application
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The bookmark dialog's collection list: a collection deleted from it is no longer chosen for the
 * bookmark, and the rows after it move up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the adapter alone
class BookmarkCollectionsAdapterTest {

    private fun collection(id: String, type: Int, assigned: Boolean = false) = Collection(JsonObject().apply {
        addProperty("id", id)
        addProperty("name", id)
        addProperty("type", type)
        addProperty("isBookmarkAssigned", assigned)
    })

    @Test
    fun aDeletedCollectionIsNeitherChosenNorCounted() {
        val travel = collection("travel", 2, assigned = true)
        val adapter = BookmarkCollectionsAdapter(mutableListOf(travel, collection("food", 2), collection("shared", 3)))
        assertEquals(setOf(travel), adapter.selectedCollections)

        adapter.onItemRemoved(travel)

        // The bookmark is not put into the deleted collection.
        assertEquals(emptySet<Collection>(), adapter.selectedCollections)
        // Rows: header, food, the "shared" label, shared.
        assertEquals(4, adapter.itemCount)
        assertEquals(2, adapter.getItemViewType(2))
    }
}
