/*
 * Keeps only the most recent request passed in, overwriting any earlier one, instead of forwarding
 * it anywhere.
 */
package com.cyvazo.sdk.interception.okhttp.sdkconnector

import com.cyvazo.android.core.api.model.SmartlookNetworkRequest

internal class SDKConnectorDummy : SDKConnector {

    var interceptedRequest: SmartlookNetworkRequest? = null

    override fun trackInterceptedRequest(interceptedRequest: SmartlookNetworkRequest) {
        this.interceptedRequest = interceptedRequest
    }

}
