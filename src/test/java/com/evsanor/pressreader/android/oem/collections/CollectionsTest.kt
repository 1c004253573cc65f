package com.evsanor.pressreader.android.oem.collections

import androidx.core.os.bundleOf
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.oem.collection.fragment.OemCollectionFragment
import com.evsanor.pressreader.android.oem.home.EpaperAppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** Issue 6 job 3: a title's collections, grouped under their root collections, and one collection opened from them. */
class CollectionsTest : EpaperAppTest() {

    @Test
    fun aGroupExpandsAndItsCollectionOpens() {
        val main = openMain()
        settle { main.texts().contains("WelvaLia") }
        // The SDK's navigation opens a title's collections (the news feed's menu does so; newsfeed_api is off here).
        ServiceLocator.getInstance().navigationController.openCollections(main.mainRouter, bundleOf("CID" to "welv"))
        settle { main.texts().containsAll(listOf("News", "Sport")) }
        main.tap("Sport")
        settle { main.texts().contains("Football") }
        main.tap("Football")
        settle { main.screens().any { it is OemCollectionFragment } }
        assertEquals("/Sport/Football", main.screens().filterIsInstance<OemCollectionFragment>().single().title)
    }
}
