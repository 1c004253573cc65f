/*
 * Base interceptor whose onIntercept returns the captured request unchanged. Subclasses override
 * it to filter or mask fields of that request, using the original chain.
 */
package com.cyvazo.sdk.interception.okhttp.interceptor

import com.cyvazo.android.core.api.model.SmartlookNetworkRequest
import com.cyvazo.sdk.interception.okhttp.model.SmartlookChain
import java.net.MalformedURLException

open class SmartlookOkHttpInterceptor {
    @Throws(MalformedURLException::class)
    open fun onIntercept(
        original: SmartlookChain,
        intercepted: SmartlookNetworkRequest
    ): SmartlookNetworkRequest {
        return intercepted
    }
}
