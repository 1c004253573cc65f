package com.evsanor.pressreader.android.core.net.interceptor

import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers the online services expect to each request: JSON in, and the app's browser
 * string as its user agent.
 */
class OnlineServicesInterceptor(private val generalInfo: GeneralInfo) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("User-Agent", generalInfo.pressReaderBrowserString)
            .build()
        return chain.proceed(request)
    }
}
