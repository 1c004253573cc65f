package app.catalog3

import kotlinx.coroutines.flow.StateFlow

/**
 * The addresses of the catalogue's images on the online services (ImageUrlProvider).
 */
interface ProfileRepository {
    suspend fun loadUrls()

    fun getDownloadUrl(): String?

    fun getFlagUrl(iso: String): String

    fun getThumbnailUrl(): StateFlow<String?>

    fun getImageUrl(): StateFlow<String?>
}
