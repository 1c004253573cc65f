/*
 * Glide data fetcher that takes a URL string from an RxJava Single, downloads it over
 * HttpURLConnection and hands the response stream to Glide. loadData subscribes to the Single and
 * opens the connection inside map, then passes either the stream or a wrapped error to the
 * callback. The connection and stream are kept in fields so that cleanup, which Glide calls after
 * the data is used, can disconnect and close them. cancel only sets a flag and disposes the
 * subscription.
 */
package com.evsanor.pressreader.android.core.graphics.glide.rx.url

import android.text.TextUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.DataSource
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import timber.log.Timber
import com.bumptech.glide.util.ContentLengthInputStream

class RxUrlFetcher(private val model: RxUrlLoadModel) : DataFetcher<InputStream> {
    private var stream: InputStream? = null
    private var urlConnection: HttpURLConnection? = null
    /**
     * Volatile because cancel can run on a different thread from the request; the flag is read
     * after connect.
     */
    @Volatile
    private var isCancelled = false
    private var subscription: Disposable? = null

    @Throws(IOException::class)
    private fun getStreamForSuccessfulRequest(urlConnection: HttpURLConnection): InputStream? {
        val stream: InputStream
        // Without a content encoding, ContentLengthInputStream checks the bytes read against
        // Content-Length; a decoded body would not match that header.
        stream = if (TextUtils.isEmpty(urlConnection.contentEncoding)) {
            val contentLength = urlConnection.contentLength
            ContentLengthInputStream.obtain(urlConnection.inputStream, contentLength.toLong())
        } else {
            urlConnection.inputStream
        }
        return stream
    }

    @Throws(IOException::class)
    private fun loadDataWithRedirects(url: URL): InputStream? {
        val connection = url.openConnection()
        // The connection is stored before connecting, so cleanup can disconnect it even if a later
        // step throws.
        urlConnection = connection as HttpURLConnection
        if (urlConnection == null) {
            throw IOException("loadDataWithRedirects: connection is null")
        }

        val urlConnection = urlConnection!!
        // Both timeouts are 30000 ms, so 30 seconds each.
        urlConnection.connectTimeout = 30000
        urlConnection.readTimeout = 30000
        urlConnection.useCaches = false
        urlConnection.doInput = true
        urlConnection.instanceFollowRedirects = true
        urlConnection.connect()
        // A cancel during connect returns null, which ends in the failure branch of loadData.
        if (isCancelled) {
            return null
        }
        val responseCode = urlConnection.responseCode
        if (responseCode == HttpURLConnection.HTTP_OK) {
            stream = urlConnection.inputStream
            return getStreamForSuccessfulRequest(urlConnection)
        }
        // Any status other than 200, such as 404, becomes an HttpException carrying the status
        // message and code.
        throw HttpException(urlConnection.responseMessage, responseCode)
    }

    override fun cancel() {
        // The connection is not closed here; an in-flight read continues until cleanup runs.
        isCancelled = true
        subscription?.dispose()
    }

    override fun cleanup() {
        subscription?.dispose()

        urlConnection?.disconnect()
        urlConnection = null

        stream?.let { inputStream ->
            try {
                inputStream.close()
            } catch (e: IOException) {
                Timber.e(e)
            }
        }
        stream = null
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        // The subscribe callback receives exactly one non-null value; an error is wrapped in a
        // plain Exception.
        subscription = model.source.map {
            loadDataWithRedirects(URL(it))
        }.subscribe { result, throwable ->
            if (result != null) {
                callback.onDataReady(result)
            } else {
                callback.onLoadFailed(java.lang.Exception(throwable))
            }
        }
    }
}
