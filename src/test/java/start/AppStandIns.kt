package start

import android.os.Looper
import com.google.firebase.provider.FirebaseInitProvider
import contentserver.ContentServer
import epaperservices.EpaperServicesServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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

    /** Runs the main looper with its clock going on (frames lay the views out), and lets background work run. */
    fun settle(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(50)
        }
    }
}
