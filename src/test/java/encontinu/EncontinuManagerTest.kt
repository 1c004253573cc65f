package encontinu

import ch.welvalia.data.settings.AppSettings
import ch.welvalia.internal.encontinue.EncontinuManager_Factory
import ch.welvalia.internal.remoteconfig.RemoteConfig
import com.google.firebase.FirebaseApp
import model.Category
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EncontinuManagerTest {

    @Test
    fun liveSectionAndFeaturedListsUseTheEnContinuFeed() {
        val context = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(context)
        val settings = AppSettings(context)
        val manager = EncontinuManager_Factory.newInstance(settings, RemoteConfig())

        // Remote Config's defaults name no featured list: only the live section gets the feed.
        settings.setFeaturedLists(setOf("Économie"))
        assertEquals(
            listOf(true, true, false, false),
            listOf(
                manager.isEnabledFor(Category("live", "/en-continu", "En continu")),
                manager.isEnabledFor(Category("eco", "/economie", "économie")),
                manager.isEnabledFor(Category("monde", "/monde", "Monde")),
                manager.isEnabledFor(null)
            )
        )
    }
}
