/*
 * Keeps one OkHttpConnector per OkHttpClient.Builder, created and registered the first time that
 * builder is looked up and cached under the builder's hash code. Each connector is given a removal
 * listener that unregisters it and drops it from the cache once its interceptor list is empty. A
 * single lazily created instance built with SDKConnectorImpl is shared through the companion.
 */
package com.cyvazo.sdk.interception.okhttp

import com.cyvazo.sdk.interception.okhttp.interceptor.SmartlookOkHttpInterceptor
import com.cyvazo.sdk.interception.okhttp.sdkconnector.SDKConnector
import com.cyvazo.sdk.interception.okhttp.sdkconnector.SDKConnectorImpl
import observable.ObservableList
import okhttp3.OkHttpClient

// Lets developers add their own interceptors to any OkHttpClient.Builder
internal class InterceptionManager(
    private val sdkConnector: SDKConnector
) {
    private val okHttpConnectors = mutableMapOf<Int, OkHttpConnector>() // Keyed by the hash code of the OkHttpClient.Builder

    fun getOkHttpInterceptors(builder: OkHttpClient.Builder): MutableList<SmartlookOkHttpInterceptor> {
        val builderHashCode = builder.hashCode()

        // populates cache with connectors for builders
        val interceptors = okHttpConnectors[builderHashCode]?.interceptors
        // On a miss, the connector is registered before it is cached, and its live list is
        // returned. Later calls with the same builder hash get that same list back.
        if (interceptors == null) {
            val okHttpConnector = OkHttpConnector(builder, sdkConnector, observeInterceptors(builderHashCode))
            okHttpConnector.register()
            okHttpConnectors[builderHashCode] = okHttpConnector

            return okHttpConnector.interceptors
        } else {
            return interceptors
        }

    }

    private fun observeInterceptors(builderHash: Int) = object : ObservableList.Listener<SmartlookOkHttpInterceptor> {
        override fun onRemoved(element: SmartlookOkHttpInterceptor) {
            // The entry may already be gone, so the listener returns quietly. A removal that
            // leaves other interceptors keeps the connector. For example, with two added and one
            // removed, it stays registered.
            val okHttpConnector = okHttpConnectors[builderHash] ?: return
            if (okHttpConnector.interceptors.isEmpty()) {
                okHttpConnector.unregister()
                okHttpConnectors.remove(builderHash)
            }
        }
    }

    companion object {

        val instance by lazy {
            InterceptionManager(SDKConnectorImpl())
        }
    }
}
