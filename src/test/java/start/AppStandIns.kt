package start

import com.google.firebase.provider.FirebaseInitProvider
import contentserver.ContentServer
import epaperservices.EpaperServicesServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric

/**
 * What the app's start needs around each test: the content and e-paper stand-ins on their loopback ports, and
 * what Android does before the first activity (the manifest's provider sets up Firebase).
 */
class AppStandIns : ExternalResource() {
    private val content = ContentServer()
    private val epaper = EpaperServicesServer()

    override fun before() {
        content.start(ContentServer.PORT)
        epaper.start(EpaperServicesServer.DEFAULT_PORT)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ch.welvalia.firebaseinitprovider")
    }

    override fun after() {
        content.stop()
        epaper.stop()
    }
}
