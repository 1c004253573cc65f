// Stand-in for the Smartlook SDK's metric names (see stubs/com/cyvazo/sdk/metrics/Metrics.kt): the ones the
// OkHttp interception calls log.
package com.cyvazo.sdk.metrics.model

enum class ApiCallMetric {
    OkHttpAddSmartlookInterceptor,
    OkHttpGetSmartlookInterceptors,
    OkHttpRemoveSmartlookInterceptor
}
