/*
 * Declares the single hook used to report an intercepted network request.
 */
package com.cyvazo.sdk.interception.okhttp.sdkconnector

import com.cyvazo.android.core.api.model.SmartlookNetworkRequest

internal interface SDKConnector {

    fun trackInterceptedRequest(interceptedRequest: SmartlookNetworkRequest)

}
