package com.cyvazo.sdk.interception.okhttp

import com.cyvazo.android.core.api.model.SmartlookNetworkRequest
import com.cyvazo.sdk.interception.okhttp.interceptor.SmartlookOkHttpInterceptor
import com.cyvazo.sdk.interception.okhttp.model.SmartlookChain
import com.cyvazo.sdk.interception.okhttp.sdkconnector.SDKConnector
import observable.ObservableList
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Joins one OkHttpClient.Builder to the SDK: register puts a network interceptor on the builder that
 * records every call, passes the record through the builder's Smartlook interceptors in order and
 * hands the result to the SDK; unregister takes it off again.
 */
internal class OkHttpConnector(
    private val builder: OkHttpClient.Builder,
    private val sdkConnector: SDKConnector,
    listener: ObservableList.Listener<SmartlookOkHttpInterceptor>
) {
    val interceptors: MutableList<SmartlookOkHttpInterceptor> = ObservableList(listener)

    private val networkInterceptor = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        track(chain, response)
        response
    }

    private fun track(chain: Interceptor.Chain, response: Response) {
        val request = chain.request()
        val original = SmartlookChain(chain, response)
        val intercepted = interceptors.toList().fold(
            SmartlookNetworkRequest(request.url.toUrl(), request.method, response.code)
        ) { record, interceptor -> interceptor.onIntercept(original, record) }
        sdkConnector.trackInterceptedRequest(intercepted)
    }

    fun register() {
        builder.addNetworkInterceptor(networkInterceptor)
    }

    fun unregister() {
        builder.networkInterceptors().remove(networkInterceptor)
    }
}
