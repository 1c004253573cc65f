/*
 * Extensions on OkHttpClient.Builder that first log an API-call metric and then read or change the
 * builder's interceptor list held by the shared InterceptionManager.
 */
package com.cyvazo.sdk.interception.okhttp

import com.cyvazo.sdk.interception.okhttp.interceptor.SmartlookOkHttpInterceptor
import com.cyvazo.sdk.metrics.Metrics
import com.cyvazo.sdk.metrics.model.ApiCallMetric
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.addSmartlookInterceptor(interceptor: SmartlookOkHttpInterceptor): OkHttpClient.Builder {
    Metrics.log(ApiCallMetric.OkHttpAddSmartlookInterceptor)
    // The first call for a builder also creates and registers its connector.
    InterceptionManager.instance.getOkHttpInterceptors(this).add(interceptor)
    return this
}

val OkHttpClient.Builder.smartlookInterceptors: List<SmartlookOkHttpInterceptor>
    get() {
        Metrics.log(ApiCallMetric.OkHttpGetSmartlookInterceptors)
        // The live list is returned typed as read-only. Even this read creates and registers a
        // connector for a builder not seen before.
        return InterceptionManager.instance.getOkHttpInterceptors(this)
    }

fun OkHttpClient.Builder.removeSmartlookInterceptor(interceptor: SmartlookOkHttpInterceptor): OkHttpClient.Builder {
    Metrics.log(ApiCallMetric.OkHttpRemoveSmartlookInterceptor)
    // If this empties the list, the manager's listener can unregister the builder's connector.
    InterceptionManager.instance.getOkHttpInterceptors(this).remove(interceptor)
    return this
}
