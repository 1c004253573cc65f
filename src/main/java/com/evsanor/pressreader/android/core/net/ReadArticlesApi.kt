/*
 * Uploads a batch of read-article statistics as a JSON POST and reports the outcome as a Boolean.
 * pushStatistics gets an online token for the primary online service and picks the target URL by
 * statistics type. It then writes the body and compares the HTTP status with okResponseCode. Empty
 * statistics, token or URL, a token failure, an IOException or an unexpected status all end in
 * false, with the two exception cases logged.
 */
package com.evsanor.pressreader.android.core.net

import android.text.TextUtils
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.di.ServiceLocator
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class ReadArticlesApi @Inject constructor(private val reachability: ServiceReachability) {
    /**
     * Each call opens a new, uncached POST connection with JSON headers, the app's browser
     * User-Agent and 30-second connect and read timeouts.
     */
    private fun createConnectionInstance(connectionUrl: String): HttpURLConnection =
            (URL(connectionUrl).openConnection() as HttpURLConnection).apply {
                useCaches = false
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Accept-Encoding", "gzip, deflate")
                setRequestProperty("Accept", "application/json, text/javascript, */*; q=0.01")
                setRequestProperty("Accept-Language", JsonRequestHelper.getAcceptLanguage(Locale.getDefault()))
                setRequestProperty("Content-Type", "application/json")
                setRequestProperty("User-Agent", ServiceLocator.getInstance().generalInfo.pressReaderBrowserString)
                connectTimeout = CONNECTION_CONNECT_TIMEOUT
                readTimeout = CONNECTION_READ_TIMEOUT
            }

    fun pushStatistics(type: Int, statistics: String): Boolean {
        if (TextUtils.isEmpty(statistics)) {
            return false
        }

        val primaryOnlineService = ServiceLocator.getInstance().getServiceManager().getPrimaryOnlineService()
        val accessToken = try {
            AuthService.getOnlineToken(primaryOnlineService)
        } catch (e: AuthService.TokenRetrievalException) {
            Timber.e(e)
            return false
        }
        if (TextUtils.isEmpty(accessToken)) {
            return false
        }

        // Type 4 statistics go to the book event service
        val url = if (type == 4)
            ResourceUrl.BOOK_EVENT_SERVICES.getServiceUrl(accessToken, "v1/collect/batch")
        else
            ResourceUrl.ONLINE_SERVICES.getServiceUrl(primaryOnlineService, accessToken, "ReadArticles/Add")
        if (TextUtils.isEmpty(url)) {
            return false
        }

        var urlConnection: HttpURLConnection? = null
        try {
            urlConnection = createConnectionInstance(url)
            // The writer is closed before responseCode is read, so the whole body is flushed
            // before the reply is awaited.
            OutputStreamWriter(urlConnection.outputStream, "UTF-8").use { osw -> osw.write(statistics) }
            val responseCode = urlConnection.responseCode
            return responseCode == okResponseCode(type)
        } catch (e: IOException) {
            Timber.e(e)
        } finally {
            // This runs on every path, including the return inside the try, and releases the
            // connection.
            urlConnection?.disconnect()
        }
        return false
    }

    companion object {
        private const val CONNECTION_CONNECT_TIMEOUT = 30000
        private const val CONNECTION_READ_TIMEOUT = 30000
        private const val RESPONSE_CODE_NO_CONTENT = 204

        /**
         * Type 4 expects 200 OK and every other type expects 204 No Content, so a 200 reply for
         * type 1 counts as failure.
         */
        fun okResponseCode(type: Int) = if (type == 4) HttpURLConnection.HTTP_OK else RESPONSE_CODE_NO_CONTENT
    }
}
