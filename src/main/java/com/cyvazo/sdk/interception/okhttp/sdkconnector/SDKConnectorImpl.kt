/*
 * Forwards each intercepted request unchanged to trackNetworkRequest on the shared
 * Smartlook.instance.
 */
package com.cyvazo.sdk.interception.okhttp.sdkconnector

import com.cyvazo.android.core.api.Smartlook
import com.cyvazo.android.core.api.model.SmartlookNetworkRequest

internal class SDKConnectorImpl : SDKConnector {

    override fun trackInterceptedRequest(interceptedRequest: SmartlookNetworkRequest) {
        Smartlook.instance.trackNetworkRequest(interceptedRequest)
    }

}
