/*
 * Serves the entries of a zip-packaged book over a local HTTP server so they can be loaded by URL.
 * Each request path must begin with a random per-instance endpoint segment, and the rest names a
 * zip entry. A request for manifest.json is also looked up under META-INF, and if neither lookup
 * finds an entry, a bundled asset with the same path is served. Entries the manifest marks as
 * encrypted are decrypted with the license, and every response carries a permissive CORS header,
 * with any failure answered by 404. start() reopens the zip if stop() closed it, so the two can
 * alternate.
 */
package com.evsanor.pressreader.android.publications.books.webserver

import android.content.res.AssetManager
import com.evsanor.pressreader.android.core.catalog.books.data.model.License
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.publications.books.drm.Encryption
import com.evsanor.pressreader.android.publications.books.drm.EncryptionManifest
import com.evsanor.pressreader.android.publications.books.drm.KeyStorage
import fi.iki.elonen.NanoHTTPD
import java.io.ByteArrayInputStream
import java.io.File
import java.util.UUID
import java.util.zip.ZipFile
import kotlin.random.Random
import timber.log.Timber

class WebServer(
    private val assetManager: AssetManager?,
    private val license: License?,
    private val file: File,
    private val encManifest: EncryptionManifest?,
    val generalInfo: GeneralInfo
) {
    /**
     * The zip stays open across requests until stop() closes it; zipClosed tells start() to reopen
     * it.
     */
    private var zip: ZipFile = ZipFile(file)
    private var zipClosed = false

    /**
     * Random path prefix; a request whose path does not begin with it gets 404.
     */
    val endpoint: String = UUID.randomUUID().toString()
    private lateinit var server: NanoHTTPD

    /**
     * Picked once per instance from 49152 to 65533, since the upper bound is exclusive.
     */
    val port = Random.nextInt(49152, 65534)

    /**
     * Null when there is no license, so encrypted entries are then served as raw bytes.
     */
    val drm = license?.let { Encryption(it, generalInfo, KeyStorage()) }

    /**
     * Probes by opening and closing the asset, and any exception, such as a missing file, counts
     * as unreadable. A null AssetManager yields true, but serve() checks for null first.
     */
    private fun canReadFromAssets(uri: String, assets: AssetManager?): Boolean {
        val stream = try {
            assets?.open(uri)
        } catch (ex: Exception) {
            Timber.e(ex)
            return false
        }
        stream?.close()
        return true
    }

    private fun notFoundResponse() =
        NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/html", "Not Found").apply {
            addHeader("Access-Control-Allow-Origin", "*")
        }

    fun getURLAppendPath(path: String): String = "http://localhost:$port/$endpoint/$path"

    fun start() {
        if (zipClosed) {
            zip = ZipFile(file)
            zipClosed = false
        }
        // A new server object is built on each start, bound to the same fixed port.
        server = object : NanoHTTPD(port) {

            override fun serve(session: IHTTPSession): Response {
                // Drops the leading slash so the path can be matched against the endpoint.
                val uri: String = session.uri.substring(1)

                if (!uri.startsWith(endpoint)) return notFoundResponse()

                try {
                    val uri2 = uri.removePrefix("$endpoint/")
                    // For example, "manifest.json" is tried first as is and then as
                    // "META-INF/manifest.json".
                    val alternativeUri = if (uri2.startsWith("manifest.json")) "META-INF/$uri2" else null
                    val entry = zip.getEntry(uri2) ?: alternativeUri?.let { zip.getEntry(it) }
                    ?: if (assetManager == null || !canReadFromAssets(uri2, assetManager)) {
                        throw IllegalArgumentException("Entry not found $uri2")
                    } else {
                        // Not packaged in the book: serve the bundled asset instead
                        return NanoHTTPD.newChunkedResponse(
                            NanoHTTPD.Response.Status.OK,
                            NanoHTTPD.getMimeTypeForFile(uri2),
                            assetManager?.open(uri2)
                        ).apply {
                            addHeader("Access-Control-Allow-Origin", "*")
                        }
                    }

                    val decrypted: ByteArray
                    // The whole entry is read into memory so the response can state an exact
                    // content length.
                    zip.getInputStream(entry).use { inputStream ->
                        val isEncr = encManifest?.isEncrypted(uri2) ?: false
                        val isCompr = encManifest?.isCompressed(uri2) ?: false

                        // If drm is null or the entry is not flagged as encrypted, the stream is
                        // read as is.
                        decrypted = drm?.takeIf { isEncr }?.let {
                            it.decryptResource(inputStream, isCompr)

                        } ?: inputStream.readBytes()
                    } // streams are closed before return

                    return NanoHTTPD.newFixedLengthResponse(
                        NanoHTTPD.Response.Status.OK,
                        NanoHTTPD.getMimeTypeForFile(uri2),
                        ByteArrayInputStream(decrypted),
                        decrypted.size.toLong()
                    ).apply {
                        addHeader("Access-Control-Allow-Origin", "*")
                    }

                } catch (ex: Exception) {
                    Timber.tag("Books").e(ex)
                }
                return notFoundResponse()
            }
        }
        server.start()
    }

    /**
     * Call only after start(), because server is lateinit and would throw if it is still
     * uninitialized.
     */
    fun stop() {
        server.stop()
        zip.close()
        zipClosed = true
    }
}
