package com.evsanor.pressreader.android.core.net

import android.net.Uri
import android.net.TrafficStats
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Language
import com.evsanor.pressreader.android.core.net.exception.JsonException
import com.evsanor.pressreader.android.core.resources.ResourceUrl
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.file.FileUtil
import com.evsanor.pressreader.android.utils.json.JsonHelper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * A JSON call to the online services of a service: [method] is the path under the base url (by default the
 * service's online-view url, see [ResourceUrl.OnlineServices]); the service's online token goes with it as
 * the accessToken query parameter unless [setNoToken] or [setToken] says otherwise. get/post/put/delete run on
 * the io scheduler and emit the parsed response (JsonNull for an empty body); an error answer fails
 * with a JsonException (code, the answer's Message and ErrorKey).
 */
class JsonRequestHelper(
    private var baseUrl: String?,
    private val context: Service?,
    private val method: String
) {

    constructor(context: Service?, method: String) : this(null, context, method)

    private val query = LinkedHashMap<String, String>()
    private var requestBody: String? = null
    private var contentType = "application/json; charset=UTF-8"
    private var token: String? = null
    private var noToken = false
    private var prVerification = true
    private var is404Empty = false

    fun appendQueryParameter(key: String, value: String?): JsonRequestHelper {
        query[key] = value ?: ""
        return this
    }

    fun appendQueryParameterIfNotNull(key: String, value: String?): JsonRequestHelper {
        if (value != null) query[key] = value
        return this
    }

    fun setRequestBody(body: String?): JsonRequestHelper {
        requestBody = body
        return this
    }

    fun setRequestBody(body: JsonElement?): JsonRequestHelper {
        requestBody = body?.toString()
        return this
    }

    fun setRequestBody(gson: Gson, body: Any?): JsonRequestHelper {
        requestBody = gson.toJson(body)
        return this
    }

    fun setContentType(contentType: String): JsonRequestHelper {
        this.contentType = contentType
        return this
    }

    /** Sends [token] in place of the service's own online token (null keeps the service's). */
    fun setToken(token: String?): JsonRequestHelper {
        this.token = token
        return this
    }

    fun setNoToken(): JsonRequestHelper {
        noToken = true
        return this
    }

    fun setBaseUrl(baseUrl: String?): JsonRequestHelper {
        this.baseUrl = baseUrl
        return this
    }

    /** Whether the call goes to the platform's own services, which verify the app's key (on by default). */
    fun enablePrVerificationWithKey(enable: Boolean): JsonRequestHelper {
        prVerification = enable
        return this
    }

    /** A 404 answer is read as an empty body (JsonNull) instead of an error. */
    fun set404isEmpty(value: Boolean): JsonRequestHelper {
        is404Empty = value
        return this
    }

    fun get(): Single<JsonElement> = request("GET")

    fun post(): Single<JsonElement> = request("POST")

    fun put(): Single<JsonElement> = request("PUT")

    fun delete(): Single<JsonElement> = request("DELETE")

    /** A key for caching this call's answer: the url without the token, plus the body. */
    fun getRequestHash(): String? {
        val url = buildUrl(null) ?: return null
        return FileUtil.computeCRC32(url + (requestBody ?: ""))
    }

    private fun request(httpMethod: String): Single<JsonElement> =
        Single.fromCallable { send(httpMethod) }.subscribeOn(Schedulers.io())

    private fun buildUrl(accessToken: String?): String? {
        val base = baseUrl ?: ResourceUrl.ONLINE_SERVICES.getOnlineViewUrl(context) ?: return null
        val builder = Uri.parse(if (method.isEmpty() || base.endsWith("/") || method.startsWith("/")) base + method else "$base/$method")
            .buildUpon()
        for ((k, v) in query) builder.appendQueryParameter(k, v)
        if (!accessToken.isNullOrEmpty()) builder.appendQueryParameter("accessToken", accessToken)
        return builder.build().toString()
    }

    private fun send(httpMethod: String): JsonElement {
        TrafficStats.setThreadStatsTag(1)
        if (!NetworkConnectionManager.isNetworkAvailable()) {
            throw IOException("No network connection")
        }
        val accessToken = when {
            noToken -> null
            token != null -> token
            context != null -> AuthService.getOnlineToken(context)
            else -> null
        }
        val url = buildUrl(accessToken) ?: throw IOException("No base url for $method")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.useCaches = false
            connection.requestMethod = httpMethod
            connection.connectTimeout = CONNECTION_TIMEOUT
            connection.readTimeout = CONNECTION_TIMEOUT
            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("Accept-Language", getAcceptLanguage(Locale.getDefault()))
            ServiceLocator.getInstance().generalInfo?.let {
                connection.setRequestProperty("User-Agent", it.pressReaderBrowserString)
            }
            val body = requestBody
            if (body != null && httpMethod != "GET") {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", contentType)
                OutputStreamWriter(connection.outputStream, "UTF-8").use { it.write(body) }
            }
            val code = connection.responseCode
            if (code == HttpURLConnection.HTTP_NOT_FOUND && is404Empty) {
                return JsonNull.INSTANCE
            }
            if (code !in 200..299) {
                val error = connection.errorStream?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
                Timber.tag(TAG).e("$httpMethod $method: $code $error")
                val body = try { JsonParser.parseString(error) } catch (e: Exception) { null }
                throw JsonException(
                    code,
                    JsonHelper.getFromKeys(body, error.ifEmpty { connection.responseMessage ?: "" }, "Message", "message"),
                    JsonHelper.getFromKeys(body, null as String?, "ErrorKey", "errorKey")
                )
            }
            context?.updateReachableTime()
            val text = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            Timber.tag(TAG).d("$httpMethod $method: $code")
            return if (text.isBlank()) JsonNull.INSTANCE else JsonParser.parseString(text)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val TAG = "JsonRequestHelper"
        private const val CONNECTION_TIMEOUT = 30000

        /** The device language first, then English at a lower weight, e.g. "fr-CH,fr;q=0.9,en;q=0.8". */
        @JvmStatic
        fun getAcceptLanguage(locale: Locale): String {
            val language = Language.convertIsoJava2Net(locale.language)
            val tag = if (locale.country.isNullOrEmpty()) language else "$language-${locale.country}"
            return if (language == "en") "$tag,en;q=0.9" else "$tag,$language;q=0.9,en;q=0.8"
        }
    }
}
