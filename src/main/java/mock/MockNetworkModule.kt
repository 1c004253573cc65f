/*
 * Answers GraphQL and image requests from JSON and image resources on the classpath instead of a
 * remote server. The OkHttp client puts MockInterceptor ahead of the supplied auth interceptor,
 * and the Apollo client is built on that OkHttp client, so every Apollo call passes through the
 * mock first. The interceptor reads the request body as text and picks a branch by the GraphQL
 * operation name it contains or, failing that, by the URL. It then loads the matching resource.
 * Each branch still calls proceed with a forced-cache copy of the request, then rewrites the
 * resulting response's code, headers and body.
 */
package mock

import ch.welvalia.data.di.NetworkModule
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import data.dates.DateAdapter

import app.log.LogUtils
import app.log.WarnUtils
import type.CustomType
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockNetworkModule : NetworkModule() {

    companion object {

    }

    /**
     * Network-only fetching stops Apollo from answering from its own response cache, so every
     * query reaches OkHttp and thus the mock. ISO8601DATETIME fields are converted with
     * DateAdapter.
     */
    override fun providesApolloClient(okHttpClient: OkHttpClient): ApolloClient {
        return ApolloClient.builder()
                .okHttpClient(okHttpClient)
                .serverUrl("https://www.newsportal.example/api/graphql")
                .defaultResponseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                .addCustomTypeAdapter(CustomType.ISO8601DATETIME, DateAdapter())
                .build()
    }

    override fun providesOkHttpClient(authInterceptor: Interceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // Added first, so it runs before authInterceptor; the auth interceptor still sees each
        // request when the mock calls chain.proceed.
        builder.addInterceptor(MockInterceptor())
        builder.addInterceptor(authInterceptor)

        return builder.build()
    }

    class MockInterceptor : Interceptor {
        /**
         * FORCE_CACHE limits the request to the cache layer. This client configures no cache, so
         * OkHttp returns a 504 shell response without network access, and the callers below
         * overwrite it.
         */
        private fun forceCache(chain: Interceptor.Chain): Request {
            return chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }

        private fun bodyToString(body: RequestBody?): String {
            // A missing body, as on GET requests, yields an empty string. That string matches no
            // query branch, so routing falls through to the URL checks.
            body ?: return ""
            val buffer = okio.Buffer()
            body.writeTo(buffer)
            return buffer.readUtf8()
        }

        /**
         * Returns the text between the link-variable marker and the next double quote; a body
         * holding variables":{"link":"news/world"} yields news/world.
         */
        private fun extractLink(bodyAsString: String): String {
            val link = """variables":{"link":""""
            val start = bodyAsString.indexOf(link) + link.length
            val end = bodyAsString.indexOf("\"", start)
            return bodyAsString.substring(start, end)
        }

        /**
         * [TIME_1] becomes 15 minutes before now and [TIME_2] becomes 4 hours before now.
         * String.replace swaps every occurrence, not just the first.
         */
        private fun replaceTimePlaceholders(bodyContent: String): String {
            var bodyContent = bodyContent
            bodyContent = replaceDatePlaceholder(bodyContent, "[TIME_1]", shiftDate(Date(), Calendar.MINUTE, -15))
            bodyContent = replaceDatePlaceholder(bodyContent, "[TIME_2]", shiftDate(Date(), Calendar.HOUR, -4))
            return bodyContent
        }

        private fun replaceDatePlaceholder(bodyContent: String, match: String, shifted: Date): String {
            // The z letter appends the time zone name directly after the seconds, formatted in the
            // default locale and zone.
            val dataFormat = "yyyy-MM-dd'T'HH:mm:ssz"
            val simpleDateFormat = SimpleDateFormat(dataFormat, Locale.getDefault())
            val hourShifted: String = simpleDateFormat.format(shifted)
            return bodyContent.replace(match, hourShifted)
        }

        private fun shiftDate(now: Date, field: Int, amount: Int): Date {
            val calendar = Calendar.getInstance()
            calendar.time = now
            // Calendar.add carries into larger fields, so 00:10 minus 15 minutes becomes 23:55 on
            // the previous day.
            calendar.add(field, amount)
            return calendar.time
        }

        private fun errorResponse(chain: Interceptor.Chain, code: Int): Response {
            WarnUtils.logWarning(this, "Mock server ERROR RESPONSE $code")
            // Only code, protocol, message and one header are replaced; the body stays that of the
            // forced-cache response.
            return chain.proceed(forceCache(chain)).newBuilder()
                    .code(code)
                    .protocol(Protocol.HTTP_2)
                    .message("Error")
                    .addHeader("content-type", "application/json")
                    .build()
        }

        private fun jsonResponse(chain: Interceptor.Chain, json: String): Response {
            // Replaces the forced-cache response with a 200 carrying the given JSON as its body
            // and also as its status message.
            return chain.proceed(forceCache(chain)).newBuilder()
                    .code(200)
                    .protocol(Protocol.HTTP_2)
                    .message(json)
                    .body(json.toResponseBody("application/json".toMediaTypeOrNull()))
                    .addHeader("content-type", "application/json")
                    .build()
        }

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val url = chain.request().url
            val headers = chain.request().headers
            val method = chain.request().method
            // The body is read once here, and every query branch below tests this same string.
            val bodyAsString = bodyToString(chain.request().body)

            LogUtils.logError(this, "Mock $bodyAsString")
            // The first matching branch wins, so body-based GraphQL checks take precedence over
            // the URL-based image check.
            return when {
                // An empty menu.json only triggers a warning and is still returned as the body.
                bodyAsString.contains("query menuByName") -> jsonResponse(chain, MockInterceptor::class.java.classLoader.getResource("menu.json").readText().apply {
                    if (this.isEmpty()) {
                        WarnUtils.logWarning(this@MockInterceptor, "Mock server dispatch query menuByName Response is Empty !")
                    }

                })
                bodyAsString.contains("query listByPath") -> {
                    LogUtils.log(this, "Mock server dispatch query listByPath $bodyAsString")
                    val categoryName: String = extractLink(bodyAsString)
                    LogUtils.log(this, "Mock server dispatch query listByPath found categoryName: $categoryName")
                    // A link of news/world becomes news-world and is looked up as
                    // blocknews-world.json, then block-news-world.json. A link of /news/world
                    // becomes -news-world and matches block-news-world.json on the first try.
                    val categoryFile: String = categoryName.replace('/', '-')

                    // Category files may be named with or without a dash after "block"
                    val resource = MockInterceptor::class.java.classLoader?.getResource("block$categoryFile.json")
                            ?: MockInterceptor::class.java.classLoader?.getResource("block-$categoryFile.json")
                    if (resource == null) {
                        WarnUtils.logWarning(this, "No resource for block category $categoryFile")
                        // Returns from intercept directly with a 404 instead of yielding a value
                        // to the when expression.
                        return errorResponse(chain, 404)
                    }
                    var content = resource.readText()
                    // Placeholders are substituted only in non-empty content; an empty file is
                    // passed through unchanged.
                    if (content.isEmpty()) {
                        WarnUtils.logWarning(this, "Mock server dispatch listByPath. Missing category file for: $categoryFile")
                    } else {
                        content = replaceTimePlaceholders(content)
                    }
                    jsonResponse(chain, content)
                }

                bodyAsString.contains("query detail") -> {
                    val varBegin = bodyAsString.indexOf("detailById\",\"variables\":{\"id\":")
                    // The marker is 30 characters long, so the offsets skip it and take the next 7
                    // characters as the id, e.g. 1109455.
                    val strArtId: String = bodyAsString.substring(varBegin + 30, varBegin + 37)

                    LogUtils.log(this, "Mock server dispatch query detail $strArtId")

                    var detailFile: String? = null
                    // Each known id is searched anywhere in the body, not just in the id variable.
                    // The checks run in the listed order, so the first id found decides the file.
                    if (bodyAsString.contains("1105538")) {
                        detailFile = "detail-article-1105538.json"
                    } else if (bodyAsString.contains("1109455")) {
                        detailFile = "detail-article-1109455.json"
                    } else if (bodyAsString.contains("1109456")) {
                        detailFile = "detail-article-1109456.json"
                    } else if (bodyAsString.contains("1109457")) {
                        detailFile = "detail-article-1109457.json"
                    } else if (bodyAsString.contains("1109458")) {
                        detailFile = "detail-article-1109458.json"
                    } else if (bodyAsString.contains("1147996")) {
                        detailFile = "detail-article-youtube-1147996.json"
                    } else if (bodyAsString.contains("1148281")) {
                        detailFile = "detail-article-text-1148281.json"
                    } else if (bodyAsString.contains("1189363")) {
                        detailFile = "detail-article-podcast-1189363.json"
                    } else if (bodyAsString.contains("1199011")) {
                        detailFile = "detail-article-1199011.json"
                    } else if (bodyAsString.contains("1199017")) {
                        detailFile = "detail-article-1199017.json"
                    } else if (bodyAsString.contains("1199020")) {
                        detailFile = "detail-article-1199020.json"
                    } else if (bodyAsString.contains("1199047")) {
                        detailFile = "detail-article-video-1199047.json"
                    } else if (bodyAsString.contains("1199050")) {
                        detailFile = "detail-article-1199050.json"
                    } else if (bodyAsString.contains("1199056")) {
                        detailFile = "detail-article-externall-teaser-1199056.json"
                    } else if (bodyAsString.contains("1199060")) {
                        detailFile = "detail-article-1199060.json"
                    }

                    // For an unlisted id, a file named after the id is tried first, and
                    // detail.json is the fallback when no such resource exists.
                    if (detailFile == null) {
                        detailFile = "detail-article-$strArtId.json"
                        LogUtils.log(this, "Try find article $detailFile")
                        if (MockInterceptor::class.java.classLoader.getResource(detailFile) == null) {
                            detailFile = "detail.json"
                        }
                    }

                    if (detailFile == "detail.json") {
                        WarnUtils.logWarning(this, "Query detail. Load default detail json for detail id: $strArtId.!")
                    } else {
                        LogUtils.log(this, "Query detail. Load detail json $bodyAsString  detail file $detailFile")
                    }

                    // Loads whichever file was chosen above; an empty file only logs a warning.
                    jsonResponse(chain, MockInterceptor::class.java.classLoader.getResource(detailFile).readText().apply {
                        if (this.isEmpty()) WarnUtils.logWarning(this@MockInterceptor, "Mock server dispatch query detail $bodyAsString  is Empty !")

                    })
                }

                bodyAsString.contains("query searchContent") -> {
                    // The search text "no internet text" produces a 400 response that keeps the
                    // forced-cache body.
                    if (bodyAsString.contains("no internet text"))
                        chain.proceed(forceCache(chain)).newBuilder().code(400).build()
                    else
                        jsonResponse(chain, MockInterceptor::class.java.classLoader.getResource("search.json").readText())
                }

                // Matches the asset host, or any path containing "jpg", and answers every such
                // request with the bytes of response.jpeg.
                url.host == "assets.newsportal.example" || url.encodedPath.contains("jpg") -> {
                    LogUtils.log(this, "Not block image assets from assets.newsportal.example url:$url")
                    return chain.proceed(forceCache(chain)).newBuilder().code(200)
                            .protocol(Protocol.HTTP_2)
                            .message("message")
                            .body(MockInterceptor::class.java.classLoader.getResource("response.jpeg").readBytes().toResponseBody("image/jpeg".toMediaTypeOrNull()))
                            .addHeader("content-type", "image/jpeg")
                            .build()

                }
                else -> {
                    LogUtils.log(this, "Mock server dispatch: Request not handled !!!!  $bodyAsString url=$url method=$method headers=$headers")
                    // Requests that match no branch are logged with URL, method and headers and
                    // get a 200 with a fixed placeholder body.
                    jsonResponse(chain, "{data:FakeData}")
                }
            }
        }
    }
}
