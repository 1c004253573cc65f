/*
 * Sends XML requests to a DQ service with OkHttp and turns the XML reply into a DqResponse. One
 * client is built at construction. sendRequest checks the request and the network, then picks the
 * URL: the argument first, then the request's service URL, then the host resolver's URL for the
 * ServiceMapper's current service. It posts the body and wraps the "response" child in Success, or
 * any parsing exception in Error. sendRequestAsync runs the same path on the IO scheduler.
 */
package com.evsanor.pressreader.android.network.requesthelper

import android.content.Context
import android.net.TrafficStats
import android.text.TextUtils

import com.google.android.gms.security.ProviderInstaller
import com.evsanor.pressreader.android.network.NetworkManager
import com.evsanor.pressreader.android.network.config.GeneralAppInfo
import com.evsanor.pressreader.android.network.config.HostResolver
import com.evsanor.pressreader.android.network.request.DqActivation
import com.evsanor.pressreader.android.network.request.DqRequest
import com.evsanor.pressreader.android.network.request.DqResponse
import com.evsanor.pressreader.android.network.request.Error
import com.evsanor.pressreader.android.network.request.Success
import com.evsanor.pressreader.android.utils.extensions.wait
import com.evsanor.pressreader.android.utils.xml.XmlNode

import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DqRequestHelper(
  context: Context,
  private val prHostResolver: HostResolver,
  private val networkManager: NetworkManager,
  private val serviceMapper: ServiceMapper,
  private val generalInfo: GeneralAppInfo,
  private val pushId: String,
  private val locale: Locale,
  private val packageName: String,
  private val fileLogger: HttpLoggingInterceptor.Logger,
) {
  companion object {
    /**
     * Applied in milliseconds to connecting, reading and writing, so each phase may take up to 30
     * seconds.
     */
    const val TIMEOUT = 30_000L
  }

  private val client: OkHttpClient

  init {
    client = buildHttpClient()
    try {
      // Only a probe for a TLS provider, and the context is discarded. If none exists, Play
      // services is asked to install an updated security provider, and a failure there is only
      // logged, so construction still succeeds.
      SSLContext.getInstance("TLS")
    } catch (e: NoSuchAlgorithmException) {
      Timber.e(e)
      try {
        ProviderInstaller.installIfNeeded(context)
      } catch (e: Exception) {
        Timber.tag("ProvideInstaller").e(e)
      }
    }
  }

  private fun buildHttpClient(): OkHttpClient =
    OkHttpClient.Builder()
      .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
      .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
      .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
      .addInterceptor(
        HttpLoggingInterceptor(fileLogger).apply {
          setLevel(HttpLoggingInterceptor.Level.BODY)
        },
      )
      .build()

  private fun getServerUrl(service: DqActivation?): String? =
    if (!TextUtils.isEmpty(service?.serverUrl)) {
      service?.serverUrl
    } else {
      synchronized(prHostResolver) {
        // While the resolver is still running, this blocks on its monitor in timed waits of 60000
        // each and rechecks. An interrupt is logged and the loop keeps waiting.
        while (prHostResolver.isRunning()) {
          try {
            prHostResolver.wait(60000)
          } catch (e: InterruptedException) {
            Timber.e(e)
          }
        }
      }
      prHostResolver.getServerUrl(serviceMapper.service)
    }

  @Throws(IOException::class)
  fun sendRequest(
    request: DqRequest,
    serverUrl: String? = null,
  ): DqResponse {
    // Tags sockets opened on this thread so their traffic is counted under tag 1 in network
    // statistics.
    TrafficStats.setThreadStatsTag(1)
    request.check()
    // Having no network is thrown as an exception, whereas a missing URL below is returned as an
    // Error response.
    if (!networkManager.isNetworkAvailable()) {
      throw IOException("No network connection")
    }
    var finalUrl = serverUrl
    if (TextUtils.isEmpty(finalUrl)) {
      finalUrl = getServerUrl(request.service)
    }
    if (finalUrl == null) {
      return DqResponse(Error(IOException("No server url")))
    }

    val httpRequest =
      Request.Builder().url(finalUrl)
        .post(
          request.buildRequestBody(generalInfo, pushId, locale, packageName)
            .toRequestBody("text/xml".toMediaTypeOrNull()),
        )
        .build()
    // execute blocks and may throw IOException out of this method; only failures after the
    // response arrives become Error responses.
    val response = client.newCall(httpRequest).execute()
    return try {
      val inputStream = response.body?.byteStream()
      val node = XmlNode()
      node.parse(inputStream)
      val responseNode = node.getChild("response")
      DqResponse(Success(responseNode))
    } catch (e: Exception) {
      Timber.e(e)
      DqResponse(Error(e))
    } finally {
      // Runs whether parsing succeeded or failed, releasing the connection.
      response.close()
    }
  }

  fun sendRequestAsync(
    request: DqRequest,
    serverUrl: String? = null,
  ) = Single.fromCallable { sendRequest(request, serverUrl) }.subscribeOn(Schedulers.io())
}
