/*
 * Fetches two base URLs from the preferred service's client configuration and publishes them as
 * state flows; loadUrls must run before the flows or getFlagUrl hold anything but null.
 */
package app.catalog3

import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.rx2.await

class ImageUrlProvider @Inject constructor(
    private val serviceManager: ServiceManager,
) : ProfileRepository {

    private val thumbnailUrl = MutableStateFlow<String?>(null)
    private val imagesUrl = MutableStateFlow<String?>(null)

    /**
     * Runs the thumbnail fetch, then the image fetch, one after the other; if the first await
     * throws, the image URL is never set.
     */
    override suspend fun loadUrls() {
        thumbnailUrl.value = fetchThumbnailUrl()
        imagesUrl.value = fetchImagesUrl()
    }

    private suspend fun fetchImagesUrl(): String? {
        // With no preferred service the let is skipped and null is returned; the inner return
        // exits the whole function with the awaited value.
        return serviceManager.preferredService?.let {
            val result = ClientConfigService.getImagesUrls(it)
            return result.await()
        }
    }

    private suspend fun fetchThumbnailUrl(): String? {
        return serviceManager.preferredService?.let {
            val result = ClientConfigService.getThumbnailUrl(it)
            return result.await()
        }
    }

    override fun getDownloadUrl() = (SmartFlowConfig.getInstance().value as SmartFlowConfig?)?.downloadUrl

    override fun getFlagUrl(iso: String) = imagesUrl.value + "flags/countries/48/${iso}.png"

    override fun getThumbnailUrl() = thumbnailUrl

    override fun getImageUrl() = imagesUrl
}
