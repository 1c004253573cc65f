// Stand-in for the Smartlook SDK's record of one intercepted network call (see
// stubs/com/cyvazo/android/core/api/Smartlook.kt): the fields the app's interceptors read and write.
package com.cyvazo.android.core.api.model

import java.net.URL

class SmartlookNetworkRequest(
    var url: URL,
    val method: String,
    val statusCode: Int?,
    var requestHeaders: Map<String, List<String>>? = null,
    var responseHeaders: Map<String, List<String>>? = null,
    var requestBody: String? = null,
    var responseBody: String? = null
)
