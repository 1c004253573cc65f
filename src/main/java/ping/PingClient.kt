/*
 * Sends ping data to an events host and fetches RFV data from a second host, both as blocking
 * OkHttp calls. sendIngestPing and sendMultimediaPing go through send, which picks a body format
 * by endpoint and passes it to buildRequest, then on to the form or JSON builder. Ping bodies and
 * the RFV response share one lazily built gson, which also knows how to write MultimediaPingData.
 */
package ping

import app.serialization.GsonConfigurer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.galrerel.compass.core.model.PingData
import com.galrerel.compass.core.model.compass.IngestPingData
import com.galrerel.compass.core.model.compass.RFV
import com.galrerel.compass.core.model.compass.RfvPayloadData
import com.galrerel.compass.core.model.multimedia.MultimediaPingData
import com.galrerel.compass.core.model.multimedia.MultimediaPingDataSerializer
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

internal class PingClient(
    private val httpClient: OkHttpClient,
    private val pingBaseUrl: String = "https://events.newsroom.bi",
    private val rfvBaseUrl: String = "https://compassdata.mrf.io"
) {

    private val jsonMediaType = ContentType.TEXT.type.toMediaType()

    /**
     * Built on first use, so the serializer registration and GsonConfigurer run once per client.
     */
    private val gson by lazy {
        val gsonBuilder = GsonBuilder()
            .registerTypeAdapter(MultimediaPingData::class.java, MultimediaPingDataSerializer())

        GsonConfigurer.configure(gsonBuilder).create()
    }

    fun fetchRfv(rfvPayloadData: RfvPayloadData): Result<RFV?> {
        // A default Gson, not the configured gson, writes this request body, so its adapters don't
        // apply here.
        val jsonRequest = Gson().toJson(rfvPayloadData)
        val request = Request.Builder()
            .url("${rfvBaseUrl}/rfv.php")
            .post(jsonRequest.toRequestBody(jsonMediaType))
            .build()

        // Only I/O and JSON parse errors become a failure Result; any other exception reaches the
        // caller.
        return try {
            // This blocks the calling thread, and a missing body gives Result.success(null) rather
            // than a failure.
            val responseString = httpClient.newCall(request).execute().body?.string()

            val response = responseString?.let {
                gson.fromJson(it, RFV::class.java)
            }

            Result.success(response)
        } catch (exception: IOException) {
            Result.failure(exception)
        } catch (exception: JsonParseException) {
            Result.failure(exception)
        }
    }

    fun sendIngestPing(pingData: IngestPingData) {
        send(PingEndpoint.INGEST, pingData)
    }

    fun sendMultimediaPing(pingData: MultimediaPingData) {
        send(PingEndpoint.MULTIMEDIA, pingData)
    }

    fun send(path: PingEndpoint, pingData: PingData) {
        // Ingest pings go out as form fields; every other endpoint gets a JSON body.
        val contentType = if (path == PingEndpoint.INGEST) ContentType.FORM_DATA else ContentType.JSON

        val request = buildRequest(Request.Builder().url("${pingBaseUrl}/${path.path}"), pingData, contentType).build()
        try {
            // use closes the response, and a non-2xx status is raised as an IOException so it
            // lands in the same catch.
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Unexpected code $response")

                println(response.body!!.string())
            }
        } catch (e: IOException) {
            // Errors are only printed, so callers of send never learn that a ping failed.
            println(e.toString())
        }
    }

    private fun buildRequest(builder: Request.Builder, data: PingData, contentType: ContentType): Request.Builder =
        when (contentType) {
            ContentType.FORM_DATA -> buildFormRequest(builder, data)
            else -> buildJsonRequest(builder, data)
        }

    private fun buildFormRequest(builder: Request.Builder, data: PingData): Request.Builder {
        // The ping must serialize to a JSON object, or asJsonObject throws IllegalStateException.
        // For {"id":5,"tags":["a"]} the form gets id=5 and tags=["a"].
        val jsonObject = gson.toJsonTree(data).asJsonObject

        val formBuilder = FormBody.Builder()

        return builder.post(JsonFormBodies.addJsonFields(formBuilder, jsonObject).build())
    }

    private fun buildJsonRequest(builder: Request.Builder, data: PingData): Request.Builder {
        val json = gson.toJson(data)
        return builder.post(json.toRequestBody(ContentType.JSON.type.toMediaTypeOrNull()))
    }
}
