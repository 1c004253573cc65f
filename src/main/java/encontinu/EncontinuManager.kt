package encontinu

import app.links.lowercaseOrEmpty
import ch.welvalia.data.settings.AppSettings
import ch.welvalia.internal.remoteconfig.RemoteConfig
import model.Category2
import model.isLive
import javax.inject.Inject

/**
 * Decides which lists show their teasers as the live "en continu" feed: the live section itself and
 * the sections that Remote Config names under featuredLists (titles). The last list received is
 * kept in the settings for when Remote Config has none.
 */
class EncontinuManager @Inject constructor(
    private val settings: AppSettings,
    private val remoteConfig: RemoteConfig,
) {
    fun isEnabledFor(category: Category2?): Boolean {
        if (category == null) return false
        if (category.isLive()) return true
        val featured = remoteConfig.getStringSet(FEATURED_LISTS)
        if (featured.isNotEmpty()) settings.setFeaturedLists(featured)
        val sections = featured.ifEmpty { settings.getFeaturedLists().orEmpty() }
        return sections.any { it.lowercaseOrEmpty() == category.title.lowercaseOrEmpty() }
    }

    companion object {
        const val FEATURED_LISTS = "featuredLists"
    }
}
