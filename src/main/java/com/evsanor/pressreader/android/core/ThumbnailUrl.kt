/*
 * Builds a thumbnail image URL by appending optional query parameters from a Parameters value to a
 * base URL with Android's Uri builder. The two-argument create does the work; the Provider
 * overload fetches the base URL and parameters from one object and delegates to it, and
 * createAsPair splits its result at '?'. A null or empty base URL gives an empty string or null
 * instead of a URL.
 */
package com.evsanor.pressreader.android.core

import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ThumbnailUrl {

    /**
     * Every field may be null, and a null field adds no query parameter.
     */
    data class Parameters(
            val cid: String? = null,
            val page: Int? = null,
            val date: Date? = null,
            val dateAsString: String? = null,
            val version: Int? = null,
            val expungeVersion: String? = null,
            val width: Int? = null,
            val height: Int? = null,
            val ticket: String? = null
    )

    interface Provider {
        fun provideBaseUrl(): String?
        fun provideParameters(): Parameters
    }

    fun create(baseUrl: String?, parameters: ThumbnailUrl.Parameters): String {
        if (baseUrl.isNullOrEmpty()) {
            return ""
        }

        val baseContent = Uri.parse(baseUrl)
        val url = baseContent.buildUpon()?.apply {

            parameters.cid?.let {
                appendQueryParameter(KEY_CID, it)
            }

            parameters.version?.let {
                appendQueryParameter(KEY_VERSION, it.toInt().toString())
            }

            // An expunge version of "0" is left out of the URL.
            parameters.expungeVersion?.let {
                if (it != "0") {
                    appendQueryParameter(KEY_EXPUNGE_VERSION, it)
                }
            }

            // A Date takes precedence, formatted as yyyyMMdd; dateAsString is used only when date
            // is null, and only if it is non-empty.
            parameters.date?.let {
                appendQueryParameter(KEY_DATE, dateFormatter.format(it))
            } ?: parameters.dateAsString?.let {
                if (it.isNotEmpty()) {
                    appendQueryParameter(KEY_DATE, it)
                }
            }

            parameters.page?.let {
                appendQueryParameter(KEY_PAGE, it.toString())
            }

            parameters.width?.let {
                appendQueryParameter(KEY_WIDTH, it.toString())
            }

            parameters.height?.let {
                appendQueryParameter(KEY_HEIGHT, it.toString())
            }

            parameters.ticket?.let {
                appendQueryParameter(KEY_TICKET, it)
            }

        }?.build()?.toString()

        return url.orEmpty()
    }

    /**
     * The parameters are requested only when the base URL is non-null; an empty base URL still
     * reaches create and yields "".
     */
    fun create(provider: Provider): String {
        return provider.provideBaseUrl()?.let {
            create(it, provider.provideParameters())
        } ?: ""
    }

    // Splits the created url into the part before '?' and the query part starting with '?'
    fun createAsPair(baseUrl: String?, parameters: ThumbnailUrl.Parameters): Pair<String, String>? {
        if (baseUrl.isNullOrEmpty()) {
            return null
        }
        val url = create(baseUrl, parameters).split('?')
        return if (url.size > 1) {
            val url1 = url[0]
            val url2 = "?${url[1]}"
            Pair(url1, url2)
        } else {
            Pair(url[0], "")
        }
    }

    companion object {
        private const val KEY_CID = "cid"
        private const val KEY_DATE = "date"
        private const val KEY_VERSION = "v"
        private const val KEY_EXPUNGE_VERSION = "ver"
        private const val KEY_PAGE = "page"
        private const val KEY_WIDTH = "width"
        private const val KEY_HEIGHT = "height"
        private const val KEY_TICKET = "ticket"
    }

    /**
     * The Locale.US formatter keeps the digits of the date parameter independent of the device
     * locale.
     */
    private val dateFormatter = SimpleDateFormat("yyyyMMdd", Locale.US)


}
