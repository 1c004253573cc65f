/*
 * Requests a book license for a content id. It POSTs this device's client number to the book
 * services endpoint and parses the JSON reply into a License.
 */
package com.evsanor.pressreader.android.core.repository.datasource

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.catalog.books.data.model.License
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.net.JsonRequestHelper
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.core.utils.Serializer

import io.reactivex.Single

class LicenseRemoteDataSource(
    private val serviceManager: ServiceManager,
    private val generalInfo: GeneralInfo
) {

    private fun toLicense(element: JsonElement) =
        Serializer.gson.fromJson(element, License::class.java)

    /**
     * Wrapping the URL in a Single moves the emptiness check into the stream, so an empty URL
     * reaches subscribers as onError rather than being thrown.
     */
    fun createLicense(bookContentId: String) = Single.just(ResourceUrl.BOOK_SERVICES.url)
        .flatMap { url ->
            if (url.isEmpty())
                return@flatMap Single.error(Exception("Book service url is empty"))

            JsonRequestHelper(
                url,
                serviceManager.primaryService,
                "v1/content/$bookContentId/license"
            ).setRequestBody(
                JsonObject().apply {
                    // The string template sends the client number as a string under deviceKey, so
                    // 42 is sent as "42".
                    addProperty(KEY_DEVICE_KEY, "${generalInfo.clientNumber}")
                }
            ).post()
        }
        .map { toLicense(it) }

    companion object {
        private const val KEY_DEVICE_KEY = "deviceKey"
    }
}
